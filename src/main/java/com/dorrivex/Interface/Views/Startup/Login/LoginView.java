/*
 * Login screen contract: go home on success, or show input or login errors.
 */
package com.dorrivex.Interface.Views.Startup.Login;

public interface LoginView {
    void onInputError(String error);

    void navigateToHome();

    void onLoginError(String error);
}
