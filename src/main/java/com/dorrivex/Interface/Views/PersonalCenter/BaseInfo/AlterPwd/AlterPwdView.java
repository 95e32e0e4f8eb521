/*
 * Screen callbacks for the isSetPay result and its error, plus the base view's loading-dialog
 * methods.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.IsSetPayBean;

public interface AlterPwdView extends IBaseView {

    void onIsSetPay(IsSetPayBean data);

    void onIsSetPayFailure(String errorInfo);
}
