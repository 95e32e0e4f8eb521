/*
 * Requests the bank-card list from HttpHelper and forwards the returned list or failure message to
 * the owning presenter.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.BankList;

import com.dorrivex.Interface.Bean.BankcardBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;

import java.util.ArrayList;

public class BankListModelImpl implements BankListModel {
    private BankListPresenter presenter;

    public BankListModelImpl(BankListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getCardList() {
        // Nothing is filtered or copied here; the ArrayList from the helper reaches the presenter,
        // and then the view, as is.
        HttpHelper.getCardList(new OnArrayCallBackListener<BankcardBean>() {
            @Override
            public void onSuccess(ArrayList<BankcardBean> data) {
                presenter.onGetCardList(data);
            }

            @Override
            public void onFailure(String message) {
                presenter.onLoadFailure(message);
            }
        });
    }
}
