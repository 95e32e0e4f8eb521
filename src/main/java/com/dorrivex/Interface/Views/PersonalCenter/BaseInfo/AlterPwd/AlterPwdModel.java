/*
 * Contract for the argument-free isSetPay query used by the password screen.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd;

public interface AlterPwdModel {
    void isSetPay();
}
