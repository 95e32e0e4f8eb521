/*
 * Requests that get a verify value for setting or recovering the pay password.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.GetVerifi;

public interface GetVerifiModel {

    void getSetPayPassword();

    void getBackPayPassword();
}
