/*
 * Contract for changing the login password, given the mobile and both passwords.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterLoginPwd;

public interface AlterLoginPwdModel {
    void updateLoginPwd(String mobile, String old_pass, String new_pass);
}
