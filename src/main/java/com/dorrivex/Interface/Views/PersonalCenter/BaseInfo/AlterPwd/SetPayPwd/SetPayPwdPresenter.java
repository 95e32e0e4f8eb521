/*
 * Starts either password request and lets the model report each string result or failure.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.SetPayPwd;

public interface SetPayPwdPresenter {

    void setPayPwd(String verify, String pwd);

    void findBackPayPwd(String verify, String pwd);

    void onSetPayPwd(String msg);

    void onFindBackPayPwd(String msg);

    void onSetFailure(String message);
}
