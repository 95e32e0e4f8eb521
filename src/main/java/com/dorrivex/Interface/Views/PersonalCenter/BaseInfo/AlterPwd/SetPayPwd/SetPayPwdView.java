/*
 * Receives the set and find-back results and their shared failure message from the presenter.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.SetPayPwd;

import com.dorrivex.Interface.Base.IBaseView;

public interface SetPayPwdView  extends IBaseView {

    void onSetPayPwd(String msg);

    void onFindBackPayPwd(String msg);

    void onSetFailure(String message);
}
