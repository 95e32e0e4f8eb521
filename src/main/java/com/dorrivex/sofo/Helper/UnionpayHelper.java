package com.dorrivex.sofo.Helper;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

/**
 * 银联支付. payData holds the transaction number from the server under "tn". The plugin answers
 * the activity in onActivityResult with request code 10 and extra "pay_result" (success, fail or
 * cancel).
 */
public class UnionpayHelper {
	private static final String MODE = "00";// 00 正式环境

	public static void pay(Activity activity, HashMap<String, String> payData) {
		UPPayAssistEx.startPay(activity, null, null, payData.get("tn"), MODE);
	}
}
