/*
 * Lets the two verification requests be started and lets the model report their outcomes back.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.GetVerifi;

import com.dorrivex.Interface.Bean.VerifyBean;

public interface GetVerifiPresenter {

    void getSetPayPassword();

    void getBackPayPassword();

    void onGetSetPayPwd(VerifyBean data);

    void onGetBackPayPwd(VerifyBean data);

    void onLoadFailure(String message);
}
