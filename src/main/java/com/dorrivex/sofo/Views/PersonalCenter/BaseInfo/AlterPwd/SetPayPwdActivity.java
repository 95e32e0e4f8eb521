/*
 * Sets a new pay password, or resets a forgotten one, using the verification code passed on by
 * GetVerifiActivity. It reuses the change-pay-password layout but has only two grid steps, new
 * then confirm. A tap on OK sends a matching pair with verify through setPayPwd or findBackPayPwd,
 * chosen by isForget. Both success callbacks show a toast and finish.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.AlterPwd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.SetPayPwd.SetPayPwdPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.SetPayPwd.SetPayPwdPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.SetPayPwd.SetPayPwdView;
import com.dorrivex.Interface.Widget.gridPasswordView.GridPasswordView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * 设置支付密码
 */
public class SetPayPwdActivity extends BaseTitleActivity implements SetPayPwdView, GridPasswordView.OnPasswordChangedListener, View.OnClickListener {
    private SetPayPwdPresenter presenter;

    private TextView tv_label;
    private GridPasswordView gpv_pwd;
    private Button btn_ok;

    private boolean isForget;

    private String newPwd;
    private String confirmPwd;
    private String verify;
    /**
     * Step 1 fills newPwd and step 2 fills confirmPwd; the counter never goes past 2.
     */
    private int step = 1;

    @Override
    public int getContentView() {
        return R.layout.activity_alterpaypwd;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        isForget = getIntent().getBooleanExtra("isForget", false);
        verify = getIntent().getStringExtra("verify");
        if (isForget) setTitle(R.string.forgetpaypwd);
        else setTitle(R.string.setpaypwd);
        tv_label = $(R.id.tv_label);
        gpv_pwd = $(R.id.gpv_pwd);
        btn_ok = $(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        gpv_pwd.setOnPasswordChangedListener(this);
        // The label starts at the new-password text because this flow has no old-password step.
        tv_label.setText(R.string.text_label2);
        presenter = new SetPayPwdPresenterImpl(this);
    }

    @Override
    public void onChanged(String psw) {

    }

    @Override
    public void onMaxLength(String psw) {
        if (step == 1) {
            newPwd = psw;
            gpv_pwd.clearPassword();
            step++;
            tv_label.setText(R.string.text_label3);
        } else if (step == 2) {
            confirmPwd = psw;
            btn_ok.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // A mismatch shows a toast and keeps both entries; the verify code from the intent goes
        // unchanged to whichever request is chosen.
        if (!newPwd.equals(confirmPwd))
            ToastHelper.showShort(getString(R.string.notsame));
        else if (isForget)
            presenter.findBackPayPwd(verify, newPwd);
        else presenter.setPayPwd(verify, newPwd);
    }

    @Override
    public void onSetPayPwd(String msg) {
        ToastHelper.showShort(getString(R.string.doneSuccess));
        // Finishing returns to GetVerifiActivity, which is still open below this screen.
        finish();
    }

    @Override
    public void onFindBackPayPwd(String msg) {
        ToastHelper.showShort(getString(R.string.doneSuccess));
        finish();
    }

    @Override
    public void onSetFailure(String message) {
        ToastHelper.showShort(message);
    }
}
