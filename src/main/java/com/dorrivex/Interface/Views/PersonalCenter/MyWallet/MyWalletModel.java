/*
 * Data-source contract for loading the user's wallet data.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet;

public interface MyWalletModel {
    /**
     * 获取钱包
     */
    void getWallet();
}
