/*
 * Screen-side callbacks for phone rebinding: code and bind results and errors, added to the base
 * view's loading-dialog methods.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPhoneNum;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.VerifyBean;

public interface AlterPhoneNumView extends IBaseView {
    void getVerify(VerifyBean data);
    void onbindPhone(String msg);
    void getVerifyFailure(String errorInfo);
    void onbindPhoneFailure(String errorInfo);
}
