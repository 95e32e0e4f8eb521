/*
 * Runs the three binding requests through HttpHelper and sends each outcome to the presenter given
 * at construction. Unlike the password models, every request here has its own failure callback, so
 * the presenter knows which call failed.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Bind;

import com.dorrivex.Interface.Bean.VerifyBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class BindModelImpl implements BindModel {

    private BindPresenter presenter;

    public BindModelImpl(BindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bindSerial(String serial) {
        // Serial binding yields a string result, which is passed on to onBindSerial.
        HttpHelper.bindSerial(serial, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                presenter.onBindSerial(result);
            }

            @Override
            public void onFailure(String message) {
                presenter.onBindSerialFailure(message);
            }
        });
    }


    @Override
    public void getEmailVerify(String email) {
        // The listener's methods are written failure first, but order does not matter here; the
        // VerifyBean goes to onGetEmailVerify.
        HttpHelper.getEmailVerify(email, new OnObjectCallBackListener<VerifyBean>() {
            @Override
            public void onFailure(String message) {
                presenter.onGetEmailVerifyFailure(message);
            }

            @Override
            public void onSuccess(VerifyBean result) {
                presenter.onGetEmailVerify(result);
            }
        });
    }

    @Override
    public void bindEmail(String email, String verify) {
        // The email and verify values are passed in that order; a string result goes to
        // onBindEmail.
        HttpHelper.bindEmail(email, verify, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                presenter.onBindEmail(result);
            }

            @Override
            public void onFailure(String message) {
                presenter.onBindEmailFailure(message);
            }
        });
    }
}
