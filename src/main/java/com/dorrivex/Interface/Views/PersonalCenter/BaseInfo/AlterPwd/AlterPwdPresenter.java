/*
 * Presenter contract for the isSetPay query: the trigger, plus bean and failure callbacks.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd;

import com.dorrivex.Interface.Bean.IsSetPayBean;

public interface AlterPwdPresenter {
    void isSetPay();
    void onIsSetPay(IsSetPayBean data);
    void onIsSetPayFailure(String errorInfo);
}
