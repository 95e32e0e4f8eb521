/*
 * Screen-side callbacks for the recharge flow; the presenter calls each one only after hiding the
 * IBaseView loading dialog.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Recharge;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.WalletBean;

import java.util.HashMap;

public interface ReChargeView extends IBaseView {
	void onDrawMoney(String message);

	void onRecharge(HashMap<String, String> data);

	void onGetWallet(WalletBean data);

	void onLoadFailure(String message);
}
