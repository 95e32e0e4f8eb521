/*
 * Shows the view's loading dialog when isSetPay is requested. The success or failure callback
 * hides it before passing the bean or error on.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd;

import com.dorrivex.Interface.Bean.IsSetPayBean;

public class AlterPwdPresenterImpl implements AlterPwdPresenter {
    private AlterPwdView view;
    private AlterPwdModel model;

    public AlterPwdPresenterImpl(AlterPwdView view) {
        this.view = view;
        // The model reports back to this presenter.
        model = new AlterPwdModelImpl(this);
    }

    @Override
    public void onIsSetPay(IsSetPayBean data) {
        view.hideLoadingDialog();
        view.onIsSetPay(data);
    }

    @Override
    public void isSetPay() {
        view.showLoadingDialog();
        model.isSetPay();
    }

    @Override
    public void onIsSetPayFailure(String errorInfo) {
        view.hideLoadingDialog();
        view.onIsSetPayFailure(errorInfo);
    }
}
