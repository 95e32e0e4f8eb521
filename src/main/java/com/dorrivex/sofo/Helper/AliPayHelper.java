package com.dorrivex.sofo.Helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnPayResultListener;
import com.dorrivex.sofo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付. payData holds the signed order string from the server under "orderInfo". Alipay
 * blocks while it pays, so it runs on its own thread; the listener hears of the end on the main
 * thread.
 */
public class AliPayHelper {

	public static void pay(Activity activity, HashMap<String, String> payData) {
		pay(activity, payData, null);
	}

	public static void pay(final Activity activity, final HashMap<String, String> payData, final OnPayResultListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Map<String, String> result = new PayTask(activity).payV2(payData.get("orderInfo"), true);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 9000 is paid; anything else leaves the order unpaid.
						if (!TextUtils.equals(result.get("resultStatus"), "9000")) {
							ToastHelper.showShort(activity.getString(R.string.toast_pay_unfinished));
						}
						if (listener != null) {
							listener.onResult();
						}
					}
				});
			}
		}).start();
	}
}
