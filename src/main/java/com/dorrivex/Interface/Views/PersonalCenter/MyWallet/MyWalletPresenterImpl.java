/*
 * Shows the view's loading dialog before asking the model for wallet data. It hides the dialog in
 * the success or failure callback before forwarding the result to the view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet;

import com.dorrivex.Interface.Bean.WalletBean;

public class MyWalletPresenterImpl implements MyWalletPresenter {
    private MyWalletView view;
    private MyWalletModel model;

    public MyWalletPresenterImpl(MyWalletView view) {
        this.view = view;
        // The model calls back into this presenter.
        this.model = new MyWalletModelImpl(this);
    }

    @Override
    public void getWallet() {
        view.showLoadingDialog();
        model.getWallet();
    }

    @Override
    public void onGetWallet(WalletBean data) {
        view.hideLoadingDialog();
        view.onGetWallet(data);
    }

    @Override
    public void onLoadFailure(String message) {
        view.hideLoadingDialog();
        view.onLoadFailure(message);
    }
}
