/*
 * Requests to bind a serial or an email and to fetch email verification.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Bind;

public interface BindModel {

    void bindSerial(String serial);

    void bindEmail(String email, String verify);

    void getEmailVerify(String email);
}
