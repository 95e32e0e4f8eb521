/*
 * Loads wallet data through HttpHelper and passes the resulting WalletBean, or the failure
 * message, to the presenter given at construction.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet;

import com.dorrivex.Interface.Bean.WalletBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class MyWalletModelImpl implements MyWalletModel {
    private MyWalletPresenter presenter;

    public MyWalletModelImpl(MyWalletPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getWallet() {
        // The result object goes to the presenter unchanged, so a null result would reach the view
        // as is.
        HttpHelper.getWallet(new OnObjectCallBackListener<WalletBean>() {
            @Override
            public void onSuccess(WalletBean result) {
                presenter.onGetWallet(result);
            }

            @Override
            public void onFailure(String message) {
                presenter.onLoadFailure(message);
            }
        });
    }
}
