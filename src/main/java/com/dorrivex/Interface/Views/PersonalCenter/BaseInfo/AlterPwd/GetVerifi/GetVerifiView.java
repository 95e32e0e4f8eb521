/*
 * Receives both verification results and the shared failure message; the loading dialog methods
 * come from IBaseView.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.GetVerifi;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.VerifyBean;

public interface GetVerifiView extends IBaseView {

    void onGetSetPayPwd(VerifyBean data);

    void onGetBackPayPwd(VerifyBean data);

    void onLoadFailure(String message);
}
