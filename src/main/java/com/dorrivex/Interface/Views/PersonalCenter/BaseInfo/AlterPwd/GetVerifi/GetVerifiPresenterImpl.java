/*
 * Sits between the view and the model for the two verification requests. Each request shows the
 * loading dialog before handing off to the model. Each model callback hides the dialog before
 * forwarding the data or error to the view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.GetVerifi;

import com.dorrivex.Interface.Bean.VerifyBean;

public class GetVerifiPresenterImpl implements GetVerifiPresenter {

    private GetVerifiView view;
    private GetVerifiModel model;

    public GetVerifiPresenterImpl(GetVerifiView view) {
        this.view = view;
        // The model keeps this presenter as its callback target.
        model = new GetVerifiModelImpl(this);
    }

    @Override
    public void getSetPayPassword() {
        view.showLoadingDialog();
        model.getSetPayPassword();
    }

    @Override
    public void getBackPayPassword() {
        view.showLoadingDialog();
        model.getBackPayPassword();
    }

    @Override
    public void onGetSetPayPwd(VerifyBean data) {
        view.hideLoadingDialog();
        view.onGetSetPayPwd(data);
    }

    @Override
    public void onGetBackPayPwd(VerifyBean data) {
        view.hideLoadingDialog();
        view.onGetBackPayPwd(data);
    }

    @Override
    public void onLoadFailure(String message) {
        view.hideLoadingDialog();
        view.onLoadFailure(message);
    }
}
