/*
 * Registration presenter contract: the view calls getVerificode and register, and the model
 * reports each request's success or failure back through the four callbacks.
 */
package com.dorrivex.Interface.Views.Startup.Register;

import com.dorrivex.Interface.Bean.VerifyBean;

public interface IRegisterPresenter {
    void getVerificode(String phone);

    void register(String phone, String verificode, String password, String rePassword);

    void onVerificodeFailure(String message);

    void onVerificodeSuccess(VerifyBean verifyBean);

    void onRegisterFailure(String message);

    void onRegisterSuccess(String message);
}
