/*
 * Coordinates the binding requests. Each of the three requests shows the loading dialog and then
 * calls the model. Each of the six model callbacks hides the dialog before forwarding its argument
 * to the matching view method. Results and failures stay separate per request, so the view can
 * react to each one differently.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Bind;

import com.dorrivex.Interface.Bean.VerifyBean;

public class BindPresenterImpl implements BindPresenter {

    private BindView view;
    private BindModel model;

    public BindPresenterImpl(BindView view) {
        this.view = view;
        model = new BindModelImpl(this);
    }

    @Override
    public void onBindSerial(String msg) {
        view.hideLoadingDialog();
        view.onBindSerial(msg);
    }

    @Override
    public void onGetEmailVerify(VerifyBean data) {
        view.hideLoadingDialog();
        view.onGetEmailVerify(data);
    }

    @Override
    public void onBindEmail(String msg) {
        view.hideLoadingDialog();
        view.onBindEmail(msg);
    }

    @Override
    public void bindSerial(String serial) {
        // The dialog is shown before the model call, so it stays visible until one of this
        // request's callbacks hides it.
        view.showLoadingDialog();
        model.bindSerial(serial);
    }


    @Override
    public void getEmailVerify(String email) {
        view.showLoadingDialog();
        model.getEmailVerify(email);
    }

    @Override
    public void bindEmail(String email, String verify) {
        view.showLoadingDialog();
        model.bindEmail(email, verify);
    }


    @Override
    public void onBindSerialFailure(String message) {
        view.hideLoadingDialog();
        view.onBindSerialFailure(message);
    }

    @Override
    public void onGetEmailVerifyFailure(String message) {
        view.hideLoadingDialog();
        view.onGetEmailVerifyFailure(message);
    }

    @Override
    public void onBindEmailFailure(String message) {
        view.hideLoadingDialog();
        view.onBindEmailFailure(message);
    }
}
