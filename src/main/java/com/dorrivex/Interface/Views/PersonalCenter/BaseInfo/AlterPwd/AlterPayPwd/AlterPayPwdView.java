/*
 * Screen callbacks for the payment password result, extending the base loading-dialog view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterPayPwd;

import com.dorrivex.Interface.Base.IBaseView;

public interface AlterPayPwdView extends IBaseView {
    void onUpdatePayPwd(String msg);
    void onUpdatePayPwdFailure(String errorInfo);
}
