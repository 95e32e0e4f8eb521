/*
 * Registration screen that collects phone, verification code, password and password confirmation.
 * Requests for a code and for registration go to the presenter, which answers through the
 * IRegisterView callbacks. register shows the loading dialog before calling the presenter, and
 * each registration outcome hides it again: input error, failure or success. The code request
 * shows no dialog, so its callbacks only start the countdown or show a toast. The agreement link
 * opens the agreement screen on top.
 */
package com.dorrivex.sofo.Views.Startup.Register;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.Startup.Register.IRegisterPresenter;
import com.dorrivex.Interface.Views.Startup.Register.IRegisterView;
import com.dorrivex.Interface.Views.Startup.Register.RegisterPresenterImpl;
import com.dorrivex.Interface.Widget.CountDownTextView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

public class RegisterActivity extends BaseTitleActivity implements IRegisterView, View.OnClickListener {
    private EditText mAccountEditText;
    private EditText mVerificodeEditText;
    private EditText mPasswordEditText;
    private EditText mConfirmPasswordEditText;
    /**
     * Built in initContentView with this activity as its view; every presenter result returns
     * through the callbacks below.
     */
    private IRegisterPresenter registerPresenter;
    private CountDownTextView mGetVerificodeTextView;

    @Override
    public int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mAccountEditText = $(R.id.mAccountEditText);
        mVerificodeEditText = $(R.id.mVerificodeEditText);
        mPasswordEditText = $(R.id.mPasswordEditText);
        mConfirmPasswordEditText = $(R.id.mConfirmPasswordEditText);
        mGetVerificodeTextView = $(R.id.mGetVerificodeTextView);

        // The code link is also the countdown widget, so the click listener and start() act on the
        // same view.
        mGetVerificodeTextView.setOnClickListener(this);
        $(R.id.mRegisterButton).setOnClickListener(this);
        $(R.id.mAgreementTextView).setOnClickListener(this);

        registerPresenter = new RegisterPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mGetVerificodeTextView:
                getVerificode();
                break;
            case R.id.mRegisterButton:
                register();
                break;
            case R.id.mAgreementTextView:
                navigateToAgreement();
                break;
        }
    }

    private void getVerificode() {
        String phone = mAccountEditText.getText().toString();
        registerPresenter.getVerificode(phone);
    }

    private void register() {
        // The dialog is shown before any input is checked. Because the presenter reports bad input
        // through onInputError, that callback must hide the dialog too, or it would stay up.
        showLoadingDialog();
        String phone = mAccountEditText.getText().toString();
        String verificode = mVerificodeEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        String confirmPassword = mConfirmPasswordEditText.getText().toString();

        // The password confirmation is passed as typed, and the presenter decides whether the two
        // passwords match.
        registerPresenter.register(phone, verificode, password, confirmPassword);
    }

    private void navigateToAgreement() {
        Intent intent = new Intent(this, AgreementActivity.class);
        startActivity(intent);
    }

    @Override
    public void onVerificodeLoaded(String verificode) {
        // The countdown starts only once a code is reported sent; failure goes to
        // onVerificodeFailure instead.
        mGetVerificodeTextView.start();
    }

    /**
     * 验证码获取失败回调方法
     * @param message 错误消息
     */
    @Override
    public void onVerificodeFailure(String message) {
        ToastHelper.showShort(message);
    }

    /**
     * 输入错误回调方法
     * @param message 错误消息
     */
    @Override
    public void onInputError(String message) {
        // Hides the dialog that register showed before the presenter rejected the input.
        hideLoadingDialog();
        ToastHelper.showShort(message);
    }

    /**
     * 注册失败回调方法
     * @param message 错误消息
     */
    @Override
    public void onRegisterFailute(String message) {
        hideLoadingDialog();
        ToastHelper.showShort(message);
    }

    /**
     * 注册成功回调方法
     */
    @Override
    public void onRegisterSuccess() {
        hideLoadingDialog();
        ToastHelper.showShort("注册成功");
        // Closing the screen returns to whatever started it, such as the login screen.
        finish();
    }
}
