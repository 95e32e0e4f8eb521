/*
 * The view drives the request methods, and the model fires the callbacks. validateCredentials
 * checks all input before a reset is sent.
 */
package com.dorrivex.Interface.Views.Startup.ForgotPassword;

import com.dorrivex.Interface.Bean.VerifyBean;

public interface ForgotPasswordPresenter {

	 void getVerificode(String phone);

	 void validateCredentials(String phone, String verificode, String password);

	/*_________回调__________*/
	 void onVerificodeLoaded(VerifyBean result);

	 void onVerificodeFailute(String message);

	 void onRetrievePasswordFailute(String message);

	 void onRetrievePasswordSuccess();
}
