/*
 * Declares the two network steps of password recovery: requesting a code, then resetting the
 * password.
 */
package com.dorrivex.Interface.Views.Startup.ForgotPassword;

public interface ForgotPasswordModel {

	 void getVerificode(String phone);

	void retrievePassword(String phone, String verificode, String password);
}
