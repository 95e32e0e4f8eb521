/*
 * Login screen that can skip itself. At setup it reads a saved phone and a remember-password flag
 * from shared preferences. If a phone is stored, it fills in that phone and sets the checkbox from
 * the flag. When the flag is true, it goes straight to the main screen. The login button hands
 * phone and password to the presenter, which answers with onInputError, onLoginError or
 * onLoginSuccess. On success the flag is saved, and the password is saved or removed to match it
 * before moving on. The register and forgot-password links open those screens on top of this one.
 */
package com.dorrivex.sofo.Views.Startup.Login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrivex.Interface.Base.BaseActivity;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.Startup.Login.ILoginPresenter;
import com.dorrivex.Interface.Views.Startup.Login.ILoginView;
import com.dorrivex.Interface.Views.Startup.Login.LoginPresenterImpl;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.MainActivity;
import com.dorrivex.sofo.Views.Startup.ForgotPassword.ForgotPasswordActivity;
import com.dorrivex.sofo.Views.Startup.Register.RegisterActivity;

public class LoginActivity extends BaseActivity implements ILoginView, View.OnClickListener {

    private EditText mPhoneEditText;
    private EditText mPasswordEditText;
    private CheckBox mRememberPasswordCheckBox;
    private ILoginPresenter loginPresenter;

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mPhoneEditText = $(R.id.mPhoneEditText);
        mPasswordEditText = $(R.id.mPasswordEditText);
        mRememberPasswordCheckBox = $(R.id.mRememberPasswordCheckBox);
        $(R.id.mLoginButton).setOnClickListener(this);
        $(R.id.mRegisterTextView).setOnClickListener(this);
        $(R.id.mForgotPasswordTextView).setOnClickListener(this);

        loginPresenter = new LoginPresenterImpl(this);

        SharedPreferences sharedPreferences = ContextHelper.getSharedPreferences();
        // A missing key gives null, which TextUtils.isEmpty treats as empty. The flag is therefore
        // only read, and auto-login only tried, when a phone was stored.
        String phone = sharedPreferences.getString("phone", null);
        if (!TextUtils.isEmpty(phone)) {
            mPhoneEditText.setText(phone);
            mPhoneEditText.setSelection(phone.length());

            // The flag is stored as a string. Boolean.parseBoolean gives true only for "true" in
            // any letter case, so a missing key (null) or any other text means unchecked and no
            // auto-login.
            boolean rememberPassword = Boolean.parseBoolean(sharedPreferences.getString("rememberPassword", null));
            mRememberPasswordCheckBox.setChecked(rememberPassword);

            // Auto-login goes to the main screen without calling the presenter or reading the
            // stored password.
            if (rememberPassword) {
                gotoMainActivity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLoginButton:
                String phone = mPhoneEditText.getText().toString();
                String password = mPasswordEditText.getText().toString();

                loginPresenter.validateCredentials(phone, password);
                break;
            case R.id.mRegisterTextView:
                navigateToRegister();

                break;
            case R.id.mForgotPasswordTextView:
                navigateToForgotPassword();
                break;
        }
    }

    @Override
    public void onInputError(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onLoginError(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onLoginSuccess() {
        String password = mPasswordEditText.getText().toString();
        boolean rememberPassword = mRememberPasswordCheckBox.isChecked();

        // String.valueOf writes "true" or "false", the form that parseBoolean reads back in
        // initContentView.
        loginPresenter.saveData("rememberPassword", String.valueOf(rememberPassword));

        if (rememberPassword) {
            loginPresenter.saveData("password", password);
        } else {
            // Unchecking the box on a later login drops any password kept from an earlier one.
            loginPresenter.removeData("password");
        }

        hideLoadingDialog();
        gotoMainActivity();
    }

    public void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes login from the back stack, so Back on the main screen does not return
        // here.
        finish();
    }

    public void navigateToRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    public void navigateToForgotPassword() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }
}
