/*
 * Presenter contract for the bank-card list: getCardList starts a load, and the model reports back
 * through onGetCardList or onLoadFailure.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.BankList;

import com.dorrivex.Interface.Bean.BankcardBean;

import java.util.ArrayList;

public interface BankListPresenter {
    /**
     * 获取列表
     */
    void getCardList();

    /**
     * 获取列表成功
     *
     * @param data
     */
    void onGetCardList(ArrayList<BankcardBean> data);

    /**
     * 失败
     *
     * @param message
     */
    void onLoadFailure(String message);
}
