/*
 * Contract for the phone-rebinding network calls: requesting a verification code, then binding
 * with it.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPhoneNum;

public interface AlterPhoneNumModel {
    void requestBindPhoneVerify(String mobile);

    void bindPhone(String mobile, String code);
}
