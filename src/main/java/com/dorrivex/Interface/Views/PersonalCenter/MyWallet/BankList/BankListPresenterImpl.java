/*
 * Wraps each bank-card list load in the view's loading dialog. The dialog is shown before the
 * model request and hidden in both the success and failure callbacks before results reach the
 * view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.BankList;

import com.dorrivex.Interface.Bean.BankcardBean;

import java.util.ArrayList;

public class BankListPresenterImpl implements BankListPresenter {
    private BankListView view;
    private BankListModel model;

    public BankListPresenterImpl(BankListView view) {
        this.view = view;
        // The model holds this presenter for its callbacks.
        this.model = new BankListModelImpl(this);
    }

    @Override
    public void getCardList() {
        view.showLoadingDialog();
        model.getCardList();
    }

    @Override
    public void onGetCardList(ArrayList<BankcardBean> data) {
        view.hideLoadingDialog();
        view.onGetCardList(data);
    }

    @Override
    public void onLoadFailure(String message) {
        view.hideLoadingDialog();
        view.onLoadFailure(message);
    }
}
