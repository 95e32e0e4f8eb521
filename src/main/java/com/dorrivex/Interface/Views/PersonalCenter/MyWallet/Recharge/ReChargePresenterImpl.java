/*
 * Links the recharge screen to its model. Each request shows the view's loading dialog and then
 * hands off to the model. Each callback hides the dialog and then forwards the result to the view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Recharge;

import com.dorrivex.Interface.Bean.WalletBean;

import java.util.HashMap;

public class ReChargePresenterImpl implements ReChargePresenter {
	private ReChargeView reChargeView;
	private ReChargeModel reChargeModel;

	public ReChargePresenterImpl(ReChargeView reChargeView) {
		this.reChargeView = reChargeView;
		// The model is given this presenter as its callback target, so replies come back into the
		// on* methods below.
		reChargeModel = new ReChargeModelImpl(this);
	}

	@Override
	public void drawMoney(String CardID, String AmountMoney, String payPassword) {
		// The dialog is shown before the request starts, and both reply paths hide it again: the
		// matching callback or onLoadFailure.
		reChargeView.showLoadingDialog();
		reChargeModel.drawMoney(CardID, AmountMoney, payPassword);
	}

	@Override
	public void recharge(String CardID, String AmountMoney) {
		reChargeView.showLoadingDialog();
		reChargeModel.recharge(CardID, AmountMoney);
	}

	@Override
	public void onDrawMoney(String message) {
		reChargeView.hideLoadingDialog();
		reChargeView.onDrawMoney(message);
	}

	@Override
	public void onRecharge(HashMap<String, String> data) {
		reChargeView.hideLoadingDialog();
		reChargeView.onRecharge(data);
	}

	@Override
	public void getWallet() {
		reChargeView.showLoadingDialog();
		reChargeModel.getWallet();
	}

	@Override
	public void onGetWallet(WalletBean data) {
		reChargeView.hideLoadingDialog();
		reChargeView.onGetWallet(data);
	}

	@Override
	public void onLoadFailure(String message) {
		// All three requests share this failure path, so it hides the dialog whichever call
		// failed.
		reChargeView.hideLoadingDialog();
		reChargeView.onLoadFailure(message);
	}

}
