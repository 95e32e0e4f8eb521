/*
 * Requests that set or find back the pay password using verify and pwd.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.SetPayPwd;

public interface SetPayPwdModel {

    void setPayPwd(String verify, String pwd);

    void findBackPayPwd(String verify, String pwd);
}
