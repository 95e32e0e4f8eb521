/*
 * Login model contract: sends the credentials, then stores the returned account or single
 * key-value entries.
 */
package com.dorrivex.Interface.Views.Startup.Login;

import com.dorrivex.Interface.Bean.AccountBean;

public interface ILoginModel {
    void login(String phone, String password);

    void saveAccountBean(AccountBean accountBean);

    void saveData(String key, String value);

    void removeData(String key);
}
