/*
 * Declares the model request behind getTel, which yields a PhoneListBean.
 */
package com.dorrivex.Interface.Views.PersonalCenter;

public interface IPersonalCenterModel {

    void getTel();
}
