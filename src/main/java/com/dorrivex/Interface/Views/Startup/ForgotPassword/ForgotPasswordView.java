/*
 * Screen callbacks for password recovery; validation errors and failed code requests both arrive
 * through onInputError.
 */
package com.dorrivex.Interface.Views.Startup.ForgotPassword;

import com.dorrivex.Interface.Base.IBaseView;

public interface ForgotPasswordView extends IBaseView {
	void onInputError(String message);

	void onVerificodeLoaded(String verificode);

	void onRetrievePasswordFailute(String message);

	void onRetrievePasswordSuccess();
}
