/*
 * Declares the three wallet requests a presenter hands to its model: withdrawal, recharge and
 * wallet fetch.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Recharge;

public interface ReChargeModel {

	void drawMoney(String cardID, String amountMonye, String payPassword);

	void recharge(String cardID, String amountMonye);

	void getWallet();
}
