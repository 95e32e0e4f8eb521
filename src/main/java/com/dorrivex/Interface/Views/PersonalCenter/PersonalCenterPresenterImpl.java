/*
 * Drives the getTel request for the personal center view. It shows the loading dialog and asks the
 * model; on either callback it hides the dialog before passing the PhoneListBean or the message
 * on.
 */
package com.dorrivex.Interface.Views.PersonalCenter;

import com.dorrivex.Interface.Bean.PhoneListBean;

public class PersonalCenterPresenterImpl implements IPersonalCenterPresenter {
    private IPersonalCenterView personalCenterView;
    private IPersonalCenterModel personalCenterModel;

    public PersonalCenterPresenterImpl(IPersonalCenterView personalCenterView) {
        this.personalCenterView = personalCenterView;
        // The model is built with this presenter so its listener can call onGetTel or
        // onLoadFailure.
        personalCenterModel = new PersonalCenterModelImpl(this);
    }

    @Override
    public void getTel() {
        personalCenterView.showLoadingDialog();
        personalCenterModel.getTel();
    }

    @Override
    public void onGetTel(PhoneListBean result) {
        personalCenterView.hideLoadingDialog();
        personalCenterView.onGetTel(result);
    }

    @Override
    public void onLoadFailure(String msg) {
        personalCenterView.hideLoadingDialog();
        personalCenterView.onLoadFailure(msg);
    }

}
