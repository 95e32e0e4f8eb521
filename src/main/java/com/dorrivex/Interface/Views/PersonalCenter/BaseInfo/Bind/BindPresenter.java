/*
 * Three methods start bind requests, and six receive their outcomes from the model, with a
 * separate failure method for each request.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Bind;

import com.dorrivex.Interface.Bean.VerifyBean;

public interface BindPresenter {

    void onBindSerial(String msg);

    void onGetEmailVerify(VerifyBean data);

    void onBindEmail(String msg);

    void bindSerial(String serial);

    void bindEmail(String email, String verify);

    void getEmailVerify(String email);

    void onBindSerialFailure(String message);

    void onGetEmailVerifyFailure(String message);

    void onBindEmailFailure(String message);
}
