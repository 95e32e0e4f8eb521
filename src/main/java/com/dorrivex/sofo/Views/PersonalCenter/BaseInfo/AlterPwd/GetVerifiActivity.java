/*
 * Requests a verification code for setting or recovering the pay password, then hands the typed
 * code to SetPayPwdActivity. isForget comes from the intent and picks both the title and which
 * presenter request the countdown text sends. Either success callback starts the countdown. OK
 * only requires a non-empty code and passes the code and isForget on.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.AlterPwd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrivex.Interface.Bean.VerifyBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.GetVerifi.GetVerifiPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.GetVerifi.GetVerifiPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.GetVerifi.GetVerifiView;
import com.dorrivex.Interface.Widget.CountDownTextView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * 获取验证码
 */
public class GetVerifiActivity extends BaseTitleActivity implements GetVerifiView, View.OnClickListener {
    private GetVerifiPresenter presenter;

    private EditText edt_code;
    private Button btn_ok;
    private CountDownTextView mGetVerificodeTextView;

    private boolean isForget;

    private String verify;

    @Override
    public int getContentView() {
        return R.layout.activity_getverifi;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // A launch without this extra defaults to false and behaves as set mode.
        isForget = getIntent().getBooleanExtra("isForget", false);
        System.out.println("--------------isforget" + isForget);
        if (isForget) setTitle(R.string.forgetpaypwd);
        else setTitle(R.string.setpaypwd);
        edt_code = $(R.id.edt_code);
        btn_ok = $(R.id.btn_ok);
        mGetVerificodeTextView = $(R.id.mGetVerificodeTextView);
        mGetVerificodeTextView.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        presenter = new GetVerifiPresenterImpl(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGetVerificodeTextView:
                // The countdown starts only in a success callback, so a failed request shows its
                // message and no countdown runs.
                if (isForget)
                    presenter.getBackPayPassword();
                else presenter.getSetPayPassword();
                break;
            case R.id.btn_ok:
                // the server checks the code typed here when the pay password is sent
                verify = edt_code.getText().toString().trim();
                // An empty code does nothing and shows no toast. This screen does not finish, so
                // closing SetPayPwdActivity returns here.
                if (!TextUtils.isEmpty(verify)) {
                    Intent intent = new Intent(this, SetPayPwdActivity.class);
                    intent.putExtra("isForget", isForget);
                    intent.putExtra("verify", verify);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onGetSetPayPwd(VerifyBean data) {
        mGetVerificodeTextView.start();
    }

    @Override
    public void onGetBackPayPwd(VerifyBean data) {
        mGetVerificodeTextView.start();
    }

    @Override
    public void onLoadFailure(String message) {
        ToastHelper.showShort(message);
    }
}
