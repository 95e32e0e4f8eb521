/*
 * Sends the set and find-back pay password requests through HttpHelper, passing verify and pwd
 * unchanged. It hands each string result or error message to the presenter supplied at
 * construction.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.SetPayPwd;

import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class SetPayPwdModelImpl implements SetPayPwdModel {

    private SetPayPwdPresenter presenter;

    public SetPayPwdModelImpl(SetPayPwdPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void setPayPwd(String verify, String pwd) {
        // Success goes to onSetPayPwd. This request and findBackPayPwd both report errors through
        // the same onSetFailure.
        HttpHelper.setPayPwd(verify, pwd, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                presenter.onSetPayPwd(result);
            }

            @Override
            public void onFailure(String message) {
                presenter.onSetFailure(message);
            }
        });
    }

    @Override
    public void findBackPayPwd(String verify, String pwd) {
        // Only the success callback differs from setPayPwd; failures share onSetFailure.
        HttpHelper.findBackPayPwd(verify, pwd, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                presenter.onFindBackPayPwd(result);
            }

            @Override
            public void onFailure(String message) {
                presenter.onSetFailure(message);
            }
        });
    }


}
