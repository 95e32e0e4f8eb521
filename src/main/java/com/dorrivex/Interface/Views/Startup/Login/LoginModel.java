/*
 * Login contract in which the caller passes the listener that receives the account or the error
 * message.
 */
package com.dorrivex.Interface.Views.Startup.Login;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public interface LoginModel {
    void login(String phone, String password, OnObjectCallBackListener<AccountBean> listener);
}
