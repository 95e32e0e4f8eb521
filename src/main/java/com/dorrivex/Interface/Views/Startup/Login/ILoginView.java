/*
 * Login screen callbacks for input errors, login success and errors reported by the login request.
 */
package com.dorrivex.Interface.Views.Startup.Login;

import com.dorrivex.Interface.Base.IBaseView;

public interface ILoginView extends IBaseView {
    void onInputError(String error);

    void onLoginSuccess();

    void onLoginError(String error);
}
