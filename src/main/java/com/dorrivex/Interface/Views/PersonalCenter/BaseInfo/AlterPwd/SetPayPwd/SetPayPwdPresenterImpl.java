/*
 * Wraps each pay password request in the loading dialog. The dialog is shown before the model is
 * called. It is hidden in every result or failure callback before the view is told, so the dialog
 * stays up until the model calls back.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.SetPayPwd;

public class SetPayPwdPresenterImpl implements SetPayPwdPresenter {

    private SetPayPwdView view;
    private SetPayPwdModel model;

    public SetPayPwdPresenterImpl(SetPayPwdView view) {
        this.view = view;
        // The model is created here with this presenter as its callback target.
        model = new SetPayPwdModelImpl(this);
    }

    @Override
    public void setPayPwd(String verify, String pwd) {
        view.showLoadingDialog();
        model.setPayPwd(verify, pwd);
    }

    @Override
    public void findBackPayPwd(String verify, String pwd) {
        view.showLoadingDialog();
        model.findBackPayPwd(verify, pwd);
    }

    @Override
    public void onSetPayPwd(String msg) {
        view.hideLoadingDialog();
        view.onSetPayPwd(msg);
    }

    @Override
    public void onFindBackPayPwd(String msg) {
        view.hideLoadingDialog();
        view.onFindBackPayPwd(msg);
    }

    @Override
    public void onSetFailure(String message) {
        view.hideLoadingDialog();
        view.onSetFailure(message);
    }
}
