/*
 * Password settings hub that routes to changing the login password, changing the pay password, or
 * recovering the pay password. The pay-password entries depend on isSet, which the presenter
 * reloads on every resume. Until that answer arrives, both pay entries only show a wait toast.
 * Without a pay password, both entries show a prompt that leads to verification in set mode; with
 * one, change opens AlterPayPwdActivity and forget opens verification with isForget true.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.AlterPwd;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.IsSetPayBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnPromptDialogListener;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterPwdPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterPwdPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterPwdView;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * 修改密码
 */
public class AlterPwdActivity extends BaseTitleActivity implements AlterPwdView, View.OnClickListener {
    private AlterPwdPresenter presenter;
    private TextView tv_alterloginpwd;
    private TextView tv_alterpaypwd;
    private TextView tv_forgetpaypwd;

    /**
     * -1 means no answer yet. It stays -1 after a failed request, because the failure callback
     * leaves it unchanged.
     */
    private int isSet = -1;// 是否设置了支付密码0否1是

    @Override
    public int getContentView() {
        return R.layout.activity_alterpwd;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.pwdset);
        tv_alterloginpwd = $(R.id.tv_alterloginpwd);
        tv_alterpaypwd = $(R.id.tv_alterpaypwd);
        tv_forgetpaypwd = $(R.id.tv_forgetpaypwd);
        tv_alterloginpwd.setOnClickListener(this);
        tv_alterpaypwd.setOnClickListener(this);
        tv_forgetpaypwd.setOnClickListener(this);
        presenter = new AlterPwdPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means that coming back after setting a pay password updates
        // isSet, so the next tap routes to change instead of the prompt. Until the new answer
        // arrives, the previous value is used.
        presenter.isSetPay();
    }

    @Override
    public void onClick(View view) {
        // Each case either sets the target class on this intent or returns early, so startActivity
        // runs only for a routed tap.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_alterloginpwd:
                intent.setClass(this, AlterLoginPwdActivity.class);
                break;
            case R.id.tv_alterpaypwd:
                if (isSet == -1) {
                    ToastHelper.showShort(getString(R.string.wait));
                    return;
                } else if (isSet == 0) {
                    setPayPwd();
                    return;
                } else intent.setClass(this, AlterPayPwdActivity.class);
                break;
            case R.id.tv_forgetpaypwd:
                if (isSet == -1) {
                    ToastHelper.showShort(getString(R.string.wait));
                    return;
                } else if (isSet == 0) {
                    setPayPwd();
                    return;
                } else {
                    intent.setClass(this, GetVerifiActivity.class);
                    intent.putExtra("isForget", true);
                }
                break;
        }
        startActivity(intent);
    }

    private void setPayPwd() {
        // Confirming opens GetVerifiActivity in set mode (isForget false); declining opens
        // nothing.
        PromptDialogFragment.show(getSupportFragmentManager(), getString(R.string.notpaypwd), new OnPromptDialogListener() {
            @Override
            public boolean onDialogClick(boolean confirm) {
                if (confirm) {
                    Intent intent = new Intent(AlterPwdActivity.this, GetVerifiActivity.class);
                    intent.putExtra("isForget", false);
                    startActivity(intent);
                }
                return true;
            }
        });
    }

    @Override
    public void onIsSetPay(IsSetPayBean data) {
        // Only -1 and 0 get special handling; any other value counts as a pay password being set.
        isSet = data.isSet;
    }

    @Override
    public void onIsSetPayFailure(String message) {
        ToastHelper.showShort(message);
    }
}
