/*
 * Presenter contract for the login password change: one request, plus its success and failure
 * callbacks.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterLoginPwd;

public interface AlterLoginPwdPresenter {
    void updateLoginPwd(String mobile, String old_pass, String new_pass);

    void onUpdateLoginPwd(String msg);

    void onUpdateLoginPwdFailure(String errorInfo);
}
