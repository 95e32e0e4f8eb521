/*
 * Sits between the phone-rebinding view and its model. Each request shows the view's loading
 * dialog before handing off to the model. Each success or failure callback hides that dialog
 * before passing the result on, so the dialog closes when the reply arrives.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPhoneNum;

import com.dorrivex.Interface.Bean.VerifyBean;

public class AlterPhoneNumPresenterImpl implements AlterPhoneNumPresenter {
    private AlterPhoneNumModel model;
    private AlterPhoneNumView view;

    public AlterPhoneNumPresenterImpl(AlterPhoneNumView view) {
        this.view = view;
        // The model is given this presenter so its callbacks come back here, which ties one model
        // to each presenter.
        model = new AlterPhoneNumModelImpl(this);
    }

    @Override
    public void requestBindPhoneVerify(String mobile) {
        view.showLoadingDialog();
        model.requestBindPhoneVerify(mobile);
    }

    @Override
    public void getVerify(VerifyBean data) {
        view.hideLoadingDialog();
        view.getVerify(data);
    }

    @Override
    public void bindPhone(String mobile, String code) {
        view.showLoadingDialog();
        model.bindPhone(mobile, code);
    }

    @Override
    public void onbindPhone(String msg) {
        view.hideLoadingDialog();
        view.onbindPhone(msg);
    }

    @Override
    public void getVerifyFailure(String errorInfo) {
        view.hideLoadingDialog();
        view.getVerifyFailure(errorInfo);
    }

    @Override
    public void onbindPhoneFailure(String errorInfo) {
        view.hideLoadingDialog();
        view.onbindPhoneFailure(errorInfo);
    }
}
