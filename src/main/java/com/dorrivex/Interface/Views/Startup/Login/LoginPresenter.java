/*
 * Minimal presenter contract holding only the credential check entry point.
 */
package com.dorrivex.Interface.Views.Startup.Login;

public interface LoginPresenter {
    void validateCredentials(String phone, String password);
}
