/*
 * Runs the two password-recovery requests through HttpHelper. Each request has its own success and
 * failure callbacks on the presenter instead of one shared failure path, so the presenter can
 * treat a failed code request differently from a failed reset.
 */
package com.dorrivex.Interface.Views.Startup.ForgotPassword;

import com.dorrivex.Interface.Bean.VerifyBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class ForgotPasswordModelImpl implements ForgotPasswordModel {
	private ForgotPasswordPresenter forgotPasswordPresenter;

	public ForgotPasswordModelImpl(ForgotPasswordPresenter forgotPasswordPresenter) {
		this.forgotPasswordPresenter = forgotPasswordPresenter;
	}

	@Override
	public void getVerificode(String phone) {
		// Asks for a code for the phone. The VerifyBean reply goes to the presenter, which reads
		// its verify field.
		HttpHelper.getVerify(phone, false, new OnObjectCallBackListener<VerifyBean>() {
			@Override
			public void onSuccess(VerifyBean result) {
				forgotPasswordPresenter.onVerificodeLoaded(result);
			}

			@Override
			public void onFailure(String message) {
				forgotPasswordPresenter.onVerificodeFailute(message);
			}
		});
	}

	@Override
	public void retrievePassword(String phone, String verificode, String newPassword) {
		// Because the listener is raw, the result is an Object that is ignored; only reaching
		// onSuccess matters here.
		HttpHelper.findBackPassword(phone, verificode, newPassword, new OnObjectCallBackListener() {
			@Override
			public void onSuccess(Object result) {
				forgotPasswordPresenter.onRetrievePasswordSuccess();
			}

			@Override
			public void onFailure(String message) {
				forgotPasswordPresenter.onRetrievePasswordFailute(message);
			}
		});
	}
}
