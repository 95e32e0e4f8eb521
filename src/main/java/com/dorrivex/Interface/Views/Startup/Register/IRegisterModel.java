/*
 * Registration model contract: request a verification code for a phone, then register with it.
 */
package com.dorrivex.Interface.Views.Startup.Register;

public interface IRegisterModel {
    void getVerificode(String phone);

    void register(String phone, String verificode, String password);
}
