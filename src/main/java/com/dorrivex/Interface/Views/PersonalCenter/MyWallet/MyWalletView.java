/*
 * Callbacks the wallet screen implements to receive wallet data or a failure message, plus
 * IBaseView's loading-dialog methods.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.WalletBean;

public interface MyWalletView extends IBaseView {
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
