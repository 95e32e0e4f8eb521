/*
 * Brackets the payment password change with the view's loading dialog. The dialog is shown on
 * request and hidden in whichever callback the model invokes, and then the outcome goes on to the
 * view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterPayPwd;

public class AlterPayPwdPresenterImpl implements AlterPayPwdPresenter {
    private AlterPayPwdView view;
    private AlterPayPwdModel model;

    public AlterPayPwdPresenterImpl(AlterPayPwdView view) {
        this.view = view;
        // Passing this lets the model report back here.
        model = new AlterPayPwdModelImpl(this);
    }

    @Override
    public void onUpdatePayPwd(String msg) {
        view.hideLoadingDialog();
        view.onUpdatePayPwd(msg);
    }

    @Override
    public void updatePayPwd(String old_pass, String new_pass) {
        view.showLoadingDialog();
        model.updatePayPwd(old_pass, new_pass);
    }

    @Override
    public void onUpdatePayPwdFailure(String errorInfo) {
        view.hideLoadingDialog();
        view.onUpdatePayPwdFailure(errorInfo);
    }
}
