/*
 * Validates registration input and routes both requests through RegisterModelImpl, which calls
 * back into this object. A code must be requested successfully before register passes validation,
 * because onVerificodeSuccess sets the flag that register checks. Each check reports only the
 * first problem found to the view.
 */
package com.dorrivex.Interface.Views.Startup.Register;

import android.text.TextUtils;

import com.dorrivex.Interface.Bean.VerifyBean;
import com.dorrivex.Interface.Helper.StringHelper;

public class RegisterPresenterImpl implements IRegisterPresenter {
    private IRegisterView registerView;
    private IRegisterModel registerModel;

    // a code was sent to the phone; the server checks the one typed on register
    private boolean verificodeSent;

    public RegisterPresenterImpl(IRegisterView registerView) {
        this.registerView = registerView;
        registerModel = new RegisterModelImpl(this);
    }

    @Override
    public void getVerificode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            registerView.onInputError("请输入手机号");
        } else if (!StringHelper.checkPhone(phone)) {
            registerView.onInputError("请输入正确的手机号");
        } else {
            registerModel.getVerificode(phone);
        }
    }

    @Override
    public void register(String phone, String verificode, String password, String rePassword) {
        if (TextUtils.isEmpty(phone)) {
            registerView.onInputError("请输入手机号");
        } else if (!StringHelper.checkPhone(phone)) {
            registerView.onInputError("请输入正确的手机号");
        } else if (!verificodeSent) {
            registerView.onInputError("请先获取验证码");
        } else if (TextUtils.isEmpty(verificode)) {
            registerView.onInputError("请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            registerView.onInputError("请输入密码");
        } else if (!StringHelper.checkPassword(password)) {
            registerView.onInputError("密码只能有6~16位由数字、大小写字母组成");
        } else if (!TextUtils.equals(password, rePassword)) {
            registerView.onInputError("两次输入密码不一致");
        } else {
            registerModel.register(phone, verificode, password);
        }
    }

    @Override
    public void onVerificodeFailure(String message) {
        registerView.onVerificodeFailure(message);
    }

    @Override
    public void onVerificodeSuccess(VerifyBean verifyBean) {
        // Once set, the flag stays true for this presenter's lifetime, so later register attempts
        // need no new code request.
        verificodeSent = true;
        registerView.onVerificodeLoaded(verifyBean.verify);
    }

    @Override
    public void onRegisterFailure(String message) {
        registerView.onRegisterFailute(message);
    }

    @Override
    public void onRegisterSuccess(String message) {
        // The server's message is dropped, and the view only learns that registration succeeded.
        registerView.onRegisterSuccess();
    }
}
