/*
 * Screen-side callbacks for the bank-card list, receiving either the loaded cards or a failure
 * message; loading-dialog methods come from IBaseView.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.BankList;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.BankcardBean;

import java.util.ArrayList;

public interface BankListView extends IBaseView {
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
