/*
 * Presenter contract for the wallet: getWallet starts loading, and onGetWallet or onLoadFailure
 * return the outcome.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet;

import com.dorrivex.Interface.Bean.WalletBean;

public interface MyWalletPresenter {
    /**
     * 获取钱包
     */
    void getWallet();

    /**
     * 获取钱包成功
     *
     * @param data
     */
    void onGetWallet(WalletBean data);

    /**
     * 失败
     *
     * @param message
     */
    void onLoadFailure(String message);
}
