/*
 * Screen for resetting a password with a phone verification code. Taps on the code link and the
 * confirm button are routed through onClick to the presenter, which gets the raw field text. The
 * presenter answers through the ForgotPasswordView callbacks: the code-sent callback starts the
 * countdown, the error callbacks show a toast, and the success callback closes the screen.
 */
package com.dorrivex.sofo.Views.Startup.ForgotPassword;

import android.view.View;
import android.widget.EditText;

import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.Startup.ForgotPassword.ForgotPasswordPresenter;
import com.dorrivex.Interface.Views.Startup.ForgotPassword.ForgotPasswordPresenterImal;
import com.dorrivex.Interface.Views.Startup.ForgotPassword.ForgotPasswordView;
import com.dorrivex.Interface.Widget.CountDownTextView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

public class ForgotPasswordActivity extends BaseTitleActivity implements ForgotPasswordView, View.OnClickListener {

    private EditText mAccountEditText;
    private EditText mPasswordEditText;
    private EditText mVerificodeEditText;
    private CountDownTextView mGetVerificodeTextView;
    /**
     * Created in initContentView with this activity as its view, so every result comes back
     * through the callbacks below.
     */
    private ForgotPasswordPresenter forgotPasswordPresenter;

    @Override
    public int getContentView() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mAccountEditText = $(R.id.mAccountEditText);
        mVerificodeEditText = $(R.id.mVerificodeEditText);
        mPasswordEditText = $(R.id.mPasswordEditText);
        mGetVerificodeTextView = $(R.id.mGetVerificodeTextView);

        // Looks up the same view already held in mGetVerificodeTextView, so that one widget is
        // both the click target and the countdown.
        $(R.id.mGetVerificodeTextView).setOnClickListener(this);
        $(R.id.mConfirmButton).setOnClickListener(this);

        forgotPasswordPresenter = new ForgotPasswordPresenterImal(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mGetVerificodeTextView:
                getVerificode();
                break;
            case R.id.mConfirmButton:
                submit();
                break;
        }
    }

    /**
     * Reads the three fields as typed, with no trimming or checks. Empty or bad input is judged by
     * the presenter, which reports it through onInputError.
     */
    private void submit() {
        String phone = mAccountEditText.getText().toString();
        String verificode = mVerificodeEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();

        forgotPasswordPresenter.validateCredentials(phone, verificode, password);
    }

    private void getVerificode() {
        String phone = mAccountEditText.getText().toString();
        forgotPasswordPresenter.getVerificode(phone);
    }

    @Override
    public void onVerificodeLoaded(String verificode) {
        hideLoadingDialog();
        // The countdown starts only after the presenter reports that a code was sent, not on the
        // click itself.
        mGetVerificodeTextView.start();
    }

    /**
     * 输入错误
     *
     * @param message 错误消息
     */
    @Override
    public void onInputError(String message) {
        ToastHelper.showShort(message);
    }

    /**
     * 重置密码失败
     *
     * @param message 消息
     */
    @Override
    public void onRetrievePasswordFailute(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onRetrievePasswordSuccess() {
        hideLoadingDialog();
        ToastHelper.showShort(getString(R.string.toast_forgot_password_success));
        // Closing the screen returns to whatever started it, such as the login screen, which stays
        // in the back stack.
        finish();
    }
}
