/*
 * Sends the two registration requests through HttpHelper and relays each result to the presenter
 * given at construction. No state is kept here, and the presenter decides what the view shows.
 */
package com.dorrivex.Interface.Views.Startup.Register;

import com.dorrivex.Interface.Bean.VerifyBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class RegisterModelImpl implements IRegisterModel {
    private IRegisterPresenter registerPresenter;

    public RegisterModelImpl(IRegisterPresenter registerPresenter) {
        this.registerPresenter = registerPresenter;
    }

    @Override
    public void getVerificode(String phone) {
        // The verification response is handed over whole, and the presenter reads its verify
        // field.
        HttpHelper.getRegisterVerify(phone, false, new OnObjectCallBackListener<VerifyBean>() {
            @Override
            public void onFailure(String errorMsg) {
                registerPresenter.onVerificodeFailure(errorMsg);
            }

            @Override
            public void onSuccess(VerifyBean verifyBean) {
                registerPresenter.onVerificodeSuccess(verifyBean);
            }
        });
    }

    @Override
    public void register(String phone, String verificode, String password) {
        // HttpHelper.register receives the password before the code, the reverse of this method's
        // parameter order, so keep that order if either signature changes.
        HttpHelper.register(phone, password, verificode, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String s) {
                registerPresenter.onRegisterSuccess(s);
            }

            @Override
            public void onFailure(String errorMsg) {
                registerPresenter.onRegisterFailure(errorMsg);
            }
        });
    }
}
