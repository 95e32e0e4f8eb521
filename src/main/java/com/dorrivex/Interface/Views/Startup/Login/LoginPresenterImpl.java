/*
 * Checks login input and drives the login request between the view and LoginModelImpl, which it
 * creates with itself as the callback target. A valid submit shows the loading dialog, and either
 * result hides it before the view is told the outcome.
 */
package com.dorrivex.Interface.Views.Startup.Login;

import android.text.TextUtils;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Helper.StringHelper;

public class LoginPresenterImpl implements ILoginPresenter {
    private ILoginView loginView;
    private ILoginModel loginModel;

    public LoginPresenterImpl(ILoginView loginView) {
        this.loginView = loginView;
        loginModel = new LoginModelImpl(this);
    }

    @Override
    public void validateCredentials(String phone, String password) {
        // Checks run in order and only the first failing one is reported; for example, an empty
        // phone together with an empty password shows only the phone prompt.
        if (TextUtils.isEmpty(phone)) {
            loginView.onInputError("请输入手机号");
        } else if (TextUtils.isEmpty(password)) {
            loginView.onInputError("请输入密码");
        } else if (!StringHelper.checkPhone(phone)) {
            loginView.onInputError("请输入正确的手机号");
        } else if (!StringHelper.checkPassword(password)) {
            loginView.onInputError("密码只能有6~16位由数字、大小写字母组成");
        } else {
            // The dialog stays up until onLoginSuccess or onLoginFailure hides it.
            loginView.showLoadingDialog();
            loginModel.login(phone, password);
        }
    }

    @Override
    public void onLoginSuccess(AccountBean result) {
        loginView.hideLoadingDialog();
        // The account is saved before the view is told, so the next screen can already read it.
        loginModel.saveAccountBean(result);
        loginView.onLoginSuccess();
    }

    @Override
    public void onLoginFailure(String message) {
        loginView.hideLoadingDialog();
        loginView.onLoginError(message);
    }

    @Override
    public void saveData(String key, String value) {
        loginModel.saveData(key, value);
    }

    @Override
    public void removeData(String key) {
        loginModel.removeData(key);
    }
}
