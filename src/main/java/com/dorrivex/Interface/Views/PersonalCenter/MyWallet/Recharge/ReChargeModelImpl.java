/*
 * Sends each wallet request through HttpHelper and reports the outcome to the presenter that built
 * this model. Every request gets a listener. Its success branch calls the presenter's matching
 * callback, and its failure branch calls the shared onLoadFailure, so the presenter handles
 * failures from all three requests in one place.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Recharge;

import com.dorrivex.Interface.Bean.WalletBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.HashMap;

public class ReChargeModelImpl implements ReChargeModel {
	/**
	 * Receives every result and failure; set once in the constructor and never reassigned here.
	 */
	private ReChargePresenter reChargePresenter;

	public ReChargeModelImpl(ReChargePresenter reChargePresenter) {
		this.reChargePresenter = reChargePresenter;
	}

	@Override
	public void drawMoney(String CardID, String amountMoney, String payPassword) {
		// Withdrawal replies arrive as a plain String and are forwarded to the presenter
		// unchanged.
		HttpHelper.drawMoney(CardID, amountMoney, payPassword, new OnObjectCallBackListener<String>() {
			@Override
			public void onSuccess(String result) {
				reChargePresenter.onDrawMoney(result);
			}

			@Override
			public void onFailure(String message) {
				reChargePresenter.onLoadFailure(message);
			}
		});
	}

	@Override
	public void recharge(String CardID, String amountMoney) {
		// Recharge replies arrive as a String-to-String map, which is passed on without reading
		// any key.
		HttpHelper.recharge(CardID, amountMoney, new OnObjectCallBackListener<HashMap<String, String>>() {
			@Override
			public void onSuccess(HashMap<String, String> result) {
				reChargePresenter.onRecharge(result);
			}

			@Override
			public void onFailure(String message) {
				reChargePresenter.onLoadFailure(message);
			}
		});
	}

	@Override
	public void getWallet() {
		// Takes no arguments; the WalletBean reply goes straight to the presenter.
		HttpHelper.getWallet(new OnObjectCallBackListener<WalletBean>() {
			@Override
			public void onSuccess(WalletBean result) {
				reChargePresenter.onGetWallet(result);
			}

			@Override
			public void onFailure(String message) {
				reChargePresenter.onLoadFailure(message);
			}
		});
	}

}
