/*
 * Receives WeChat's payment result intent and lets the SDK parse it using the app id that
 * WXPayHelper stored when the payment started. It then passes the error code on to WXPayHelper.
 * The activity shows nothing and finishes right away.
 */
package com.dorrivex.sofo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dorrivex.sofo.Helper.WXPayHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers a payment here (the name is WeChat's rule); the answer goes to WXPayHelper.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Depends on WXPayHelper.appId having been set by WXPayHelper.pay earlier in the same
		// process.
		WXAPIFactory.createWXAPI(this, WXPayHelper.appId).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// WXPayHelper shows the unpaid toast for any code other than ERR_OK. It then notifies and
		// clears its listener, so a second response notifies no one.
		WXPayHelper.onResult(this, resp.errCode);
	}
}
