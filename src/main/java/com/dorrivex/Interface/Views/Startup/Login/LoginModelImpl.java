/*
 * Sends the login request and stores account data on the device. login hands the credentials to
 * HttpHelper and relays the outcome to the presenter. On success the presenter calls
 * saveAccountBean, which sets the in-memory account instance and writes its fields into the shared
 * preferences from ContextHelper. saveData and removeData write or delete one string entry in
 * those same preferences.
 */
package com.dorrivex.Interface.Views.Startup.Login;

import android.content.SharedPreferences;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class LoginModelImpl implements ILoginModel {
    private ILoginPresenter loginPresenter;

    public LoginModelImpl(ILoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    @Override
    public void login(String phone, String password) {
        // Both outcomes go straight back to the presenter that built this model, and nothing is
        // stored at this point.
        HttpHelper.login(phone, password, new OnObjectCallBackListener<AccountBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loginPresenter.onLoginFailure(errorMsg);
            }

            @Override
            public void onSuccess(AccountBean accountBean) {
                loginPresenter.onLoginSuccess(accountBean);
            }
        });
    }

    @Override
    public void saveAccountBean(AccountBean accountBean) {
        // The in-memory account is set before the preferences are written, so code reading
        // AccountBean sees it at once.
        AccountBean.setInstance(accountBean);

        SharedPreferences sp = ContextHelper.getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("memberId", accountBean.memberId);
        editor.putString("header_img", accountBean.header_img);
        editor.putString("phone", accountBean.phone);
        editor.putString("nickname", accountBean.nickname);
        editor.putFloat("weight", accountBean.weight);
        editor.putFloat("height", accountBean.height);
        editor.putInt("age", accountBean.age);
        editor.putBoolean("saveBodyInfo", accountBean.saveBodyInfo);
        // commit writes on the calling thread and returns whether the write worked, but that
        // result is not used here.
        editor.commit();
    }

    @Override
    public void saveData(String key, String value) {
        SharedPreferences sp = ContextHelper.getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    @Override
    public void removeData(String key) {
        SharedPreferences sp = ContextHelper.getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        // remove and commit are chained on the same editor; an absent key simply leaves the
        // preferences unchanged.
        editor.remove(key).commit();
    }
}
