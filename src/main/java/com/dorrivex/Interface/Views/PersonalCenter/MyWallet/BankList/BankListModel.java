/*
 * Data-source contract for fetching the bank-card list.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.BankList;

public interface BankListModel {
    /**
     * 获取列表
     */
    void getCardList();
}
