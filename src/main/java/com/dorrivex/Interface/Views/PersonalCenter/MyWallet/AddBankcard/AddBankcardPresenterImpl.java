/*
 * Sits between the add-bankcard view and its model. Each request first shows the view's loading
 * dialog and then asks the model. Each model callback hides the dialog before passing the result
 * or error message to the view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.AddBankcard;

import com.dorrivex.Interface.Bean.CardIDBean;

public class AddBankcardPresenterImpl implements AddBankcardPresenter {
    private AddBankcardView view;
    private AddBankcardModel model;

    public AddBankcardPresenterImpl(AddBankcardView view) {
        this.view = view;
        // Passing this lets the model call back into this presenter.
        this.model = new AddBankcardModelImpl(this);
    }

    @Override
    public void bindBankcard(String card, String name, String phone, String idCard) {
        view.showLoadingDialog();
        model.bindBankcard(card, name, phone, idCard);
    }

    @Override
    public void queryCard(String id) {
        view.showLoadingDialog();
        model.queryCard(id);
    }

    @Override
    public void onQueryCard(String data) {
        view.hideLoadingDialog();
        view.onQueryCard(data);
    }

    @Override
    public void onBindBankcard(CardIDBean data) {
        view.hideLoadingDialog();
        view.onBindBankcard(data);
    }

    @Override
    public void onBindFailure(String message) {
        view.hideLoadingDialog();
        view.onBindFailure(message);
    }
}
