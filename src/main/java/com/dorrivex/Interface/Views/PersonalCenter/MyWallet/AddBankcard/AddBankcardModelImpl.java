/*
 * Sends bank-card binding and card-lookup requests through HttpHelper. Each callback result goes
 * straight back to the presenter passed in at construction. That presenter creates and owns this
 * model, so results return to whichever presenter built it.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.AddBankcard;

import com.dorrivex.Interface.Bean.CardIDBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class AddBankcardModelImpl implements AddBankcardModel {

    private AddBankcardPresenter presenter;

    public AddBankcardModelImpl(AddBankcardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bindBankcard(String card, String name, String phone, String idCard) {
        HttpHelper.bindBankcard(card, name, phone, idCard, new OnObjectCallBackListener<CardIDBean>() {
            @Override
            public void onSuccess(CardIDBean data) {
                presenter.onBindBankcard(data);
            }

            @Override
            public void onFailure(String message) {
                presenter.onBindFailure(message);
            }
        });
    }

    @Override
    public void queryCard(String id) {
        // Query failures reuse onBindFailure, so the view cannot tell a failed lookup from a
        // failed bind by the callback alone.
        HttpHelper.queryCard(id, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                presenter.onQueryCard(data);
            }

            @Override
            public void onFailure(String message) {
                presenter.onBindFailure(message);
            }
        });
    }
}
