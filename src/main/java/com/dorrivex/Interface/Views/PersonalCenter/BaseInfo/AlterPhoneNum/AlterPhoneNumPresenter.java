/*
 * Presenter contract for rebinding a phone: two requests called by the view, and four result
 * callbacks called by the model.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPhoneNum;

import com.dorrivex.Interface.Bean.VerifyBean;

public interface AlterPhoneNumPresenter {
    void requestBindPhoneVerify(String mobile);

    void getVerify(VerifyBean data);

    void bindPhone(String mobile, String code);

    void onbindPhone(String msg);

    void getVerifyFailure(String errorInfo);

    void onbindPhoneFailure(String errorInfo);
}
