/*
 * Validates the phone, code and new password before any network call and reports the first failing
 * check to the view as an input error. A code must first be fetched successfully:
 * onVerificodeLoaded sets a flag that validateCredentials requires, so a reset can only be sent
 * after that callback. Each request shows the loading dialog, and each callback hides it.
 */
package com.dorrivex.Interface.Views.Startup.ForgotPassword;

import android.text.TextUtils;

import com.dorrivex.Interface.Bean.VerifyBean;
import com.dorrivex.Interface.Helper.StringHelper;

public class ForgotPasswordPresenterImal implements ForgotPasswordPresenter {
	private ForgotPasswordView forgotPasswordView;
	private ForgotPasswordModel forgotPasswordModel;
	/**
	 * Starts false and becomes true only after a code request succeeds. Nothing here sets it back
	 * to false, so one successful fetch allows resets for the rest of this presenter's lifetime.
	 */
	private boolean verificodeSent;

	public ForgotPasswordPresenterImal(ForgotPasswordView forgotPasswordView) {
		this.forgotPasswordView = forgotPasswordView;
		forgotPasswordModel = new ForgotPasswordModelImpl(this);
	}

	@Override
	public void getVerificode(String phone) {
		// Checks run in order and stop at the first failure, so an empty phone gets the
		// missing-number message rather than the format message.
		if (TextUtils.isEmpty(phone)) {
			forgotPasswordView.onInputError("请输入手机号");
		} else if (!StringHelper.checkPhone(phone)) {
			forgotPasswordView.onInputError("请输入正确的手机号");
		} else {
			forgotPasswordView.showLoadingDialog();
			forgotPasswordModel.getVerificode(phone);
		}
	}

	@Override
	public void validateCredentials(String phone, String verificode, String newPassword) {
		if (TextUtils.isEmpty(phone)) {
			forgotPasswordView.onInputError("请输入手机号");
		} else if (!StringHelper.checkPhone(phone)) {
			forgotPasswordView.onInputError("请输入正确的手机号");
		} else if (!verificodeSent) {
			forgotPasswordView.onInputError("请先获取验证码");
		} else if (TextUtils.isEmpty(verificode)) {
			forgotPasswordView.onInputError("请输入验证码");
		} else if (TextUtils.isEmpty(newPassword)) {
			forgotPasswordView.onInputError("请输入密码");
		} else if (!StringHelper.checkPassword(newPassword)) {
			// The format rule itself lives in StringHelper.checkPassword; only a password that
			// passes it reaches the model.
			forgotPasswordView.onInputError("密码只能有6~16位由数字、大小写字母组成");
		} else {
			forgotPasswordView.showLoadingDialog();
			forgotPasswordModel.retrievePassword(phone, verificode, newPassword);
		}
	}


	@Override
	public void onVerificodeLoaded(VerifyBean result) {
		forgotPasswordView.hideLoadingDialog();
		// The flag is set only on a successful reply, so a failed code request leaves resets
		// blocked.
		verificodeSent = true;
		forgotPasswordView.onVerificodeLoaded(result.verify);
	}

	@Override
	public void onRetrievePasswordFailute(String message) {
		forgotPasswordView.hideLoadingDialog();
		forgotPasswordView.onRetrievePasswordFailute(message);
	}

	@Override
	public void onRetrievePasswordSuccess() {
		forgotPasswordView.hideLoadingDialog();
		forgotPasswordView.onRetrievePasswordSuccess();
	}

	@Override
	public void onVerificodeFailute(String message) {
		forgotPasswordView.hideLoadingDialog();
		// A failed code request reuses the input-error channel rather than a separate view
		// callback.
		forgotPasswordView.onInputError(message);
	}
}
