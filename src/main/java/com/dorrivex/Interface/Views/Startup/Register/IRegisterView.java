/*
 * Registration screen callbacks for input errors, the verification code request's result and the
 * registration outcome.
 */
package com.dorrivex.Interface.Views.Startup.Register;

import com.dorrivex.Interface.Base.IBaseView;

public interface IRegisterView extends IBaseView {
    void onInputError(String error);

    void onVerificodeFailure(String error);

    void onVerificodeLoaded(String verify);

    void onRegisterFailute(String error);

    void onRegisterSuccess();
}
