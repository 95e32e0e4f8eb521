/*
 * Wraps the login password change in the view's loading dialog. The request shows the dialog, and
 * either callback hides it before sending the server message or error to the view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterLoginPwd;

public class AlterLoginPwdPresenterImpl implements AlterLoginPwdPresenter {
    private AlterLoginPwdView view;
    private AlterLoginPwdModel model;

    public AlterLoginPwdPresenterImpl(AlterLoginPwdView view) {
        this.view = view;
        // The model calls back into this presenter, so it is built with this.
        model = new AlterLoginPwdModelImpl(this);
    }

    @Override
    public void updateLoginPwd(String mobile, String old_pass, String new_pass) {
        view.showLoadingDialog();
        model.updateLoginPwd(mobile, old_pass, new_pass);
    }

    @Override
    public void onUpdateLoginPwd(String msg) {
        view.hideLoadingDialog();
        view.onUpdateLoginPwd(msg);
    }

    @Override
    public void onUpdateLoginPwdFailure(String errorInfo) {
        view.hideLoadingDialog();
        view.onUpdateLoginPwdFailure(errorInfo);
    }
}
