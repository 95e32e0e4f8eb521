package com.dorrivex.sofo.Helper;

import android.app.Activity;
import android.content.Context;

import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnPayResultListener;
import com.dorrivex.sofo.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * 微信支付. payData holds WeChat's prepay order from the server: appid, partnerid, prepayid,
 * package, noncestr, timestamp, sign. WeChat answers wxapi.WXPayEntryActivity, which hands the
 * answer to onResult; when WeChat cannot be reached the payment ends unpaid at once.
 */
public class WXPayHelper {
	public static String appId;
	private static OnPayResultListener payResultListener;

	public static void pay(Activity activity, HashMap<String, String> payData) {
		pay(activity, payData, null);
	}

	public static void pay(Activity activity, HashMap<String, String> payData, OnPayResultListener listener) {
		PayReq req = new PayReq();
		req.appId = appId = payData.get("appid");
		req.partnerId = payData.get("partnerid");
		req.prepayId = payData.get("prepayid");
		req.packageValue = payData.get("package");
		req.nonceStr = payData.get("noncestr");
		req.timeStamp = payData.get("timestamp");
		req.sign = payData.get("sign");
		payResultListener = listener;
		IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
		if (!api.registerApp(appId) || !api.sendReq(req)) {
			onResult(activity, BaseResp.ErrCode.ERR_COMM);
		}
	}

	public static void onResult(Context context, int errCode) {
		if (errCode != BaseResp.ErrCode.ERR_OK) {
			ToastHelper.showShort(context.getString(R.string.toast_pay_unfinished));
		}
		if (payResultListener != null) {
			payResultListener.onResult();
			payResultListener = null;
		}
	}
}
