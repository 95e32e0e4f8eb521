/*
 * Presenter contract for the payment password change: the request, plus success and failure
 * callbacks.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterPayPwd;

public interface AlterPayPwdPresenter {
    void updatePayPwd(String old_pass, String new_pass);

    void onUpdatePayPwd(String msg);

    void onUpdatePayPwdFailure(String errorInfo);
}
