/*
 * Login presenter contract: it takes credentials from the view and receives the model's success or
 * failure result back.
 */
package com.dorrivex.Interface.Views.Startup.Login;

import com.dorrivex.Interface.Bean.AccountBean;

public interface ILoginPresenter {
    void validateCredentials(String phone, String password);

    void onLoginSuccess(AccountBean result);

    void onLoginFailure(String message);

    void saveData(String key, String value);

    void removeData(String key);
}
