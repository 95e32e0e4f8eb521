/*
 * The view calls the request methods, and the model calls the on* callbacks when HttpHelper
 * answers. Failures from all three requests share onLoadFailure.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Recharge;

import com.dorrivex.Interface.Bean.WalletBean;

import java.util.HashMap;

public interface ReChargePresenter {

	void drawMoney(String cardID, String AmountMonye, String payPassword);

	void recharge(String cardID, String AmountMonye);

	void getWallet();

	/*_______回调______*/
	void onDrawMoney(String message);

	void onRecharge(HashMap<String, String> data);

	void onGetWallet(WalletBean data);

	void onLoadFailure(String message);
}
