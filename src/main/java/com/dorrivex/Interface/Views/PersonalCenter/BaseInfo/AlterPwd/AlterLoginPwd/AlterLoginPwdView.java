/*
 * Screen callbacks for the login password change, on top of the base view's loading dialog.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterLoginPwd;

import com.dorrivex.Interface.Base.IBaseView;

public interface AlterLoginPwdView extends IBaseView {
    void onUpdateLoginPwd(String msg);
    void onUpdateLoginPwdFailure(String errorInfo);
}
