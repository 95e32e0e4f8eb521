/*
 * Changes the login password using three text fields: account phone, old password and new
 * password. Tapping OK trims the three values and checks them locally, and only then passes them
 * to the presenter. The presenter answers through the two view callbacks. On success the screen
 * shows a fixed toast and closes; on failure it shows the presenter's message and stays open, so
 * the user can correct the fields and tap again.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.AlterPwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterLoginPwd.AlterLoginPwdPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterLoginPwd.AlterLoginPwdPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterLoginPwd.AlterLoginPwdView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * 修改登录密码
 */
public class AlterLoginPwdActivity extends BaseTitleActivity implements AlterLoginPwdView {
    private AlterLoginPwdPresenter presenter;

    private EditText edt_account;
    private EditText edt_oldpwd;
    private EditText edt_newpwd;
    private Button btn_ok;

    @Override
    public int getContentView() {
        return R.layout.activity_alterloginpwd;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.alterloginpwd);
        edt_account = $(R.id.edt_account);
        edt_oldpwd = $(R.id.edt_oldpwd);
        edt_newpwd = $(R.id.edt_newpwd);
        btn_ok = $(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = edt_account.getText().toString().trim();
                String oldpwd = edt_oldpwd.getText().toString().trim();
                String newpwd = edt_newpwd.getText().toString().trim();
                // The checks run in field order and stop at the first empty value, so one tap
                // shows at most one hint; a blank phone and a blank old password together show
                // only the phone hint. Because of the trim, a field holding only spaces counts as
                // empty.
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showShort(getString(R.string.hint_phone));
                } else if (TextUtils.isEmpty(oldpwd)) {
                    ToastHelper.showShort(getString(R.string.hint_oldpwd));
                } else if (TextUtils.isEmpty(newpwd)) {
                    ToastHelper.showShort(getString(R.string.hint_newpwd));
                } else {
                    presenter.updateLoginPwd(phone, oldpwd, newpwd);
                }
            }
        });
        // The presenter is assigned after the listener is set, but the listener reads it only when
        // tapped, which happens after initContentView has returned.
        presenter = new AlterLoginPwdPresenterImpl(this);
    }

    @Override
    public void onUpdateLoginPwd(String msg) {
        // The msg passed in is not shown; a fixed success string is used instead before the screen
        // closes.
        ToastHelper.showShort(getString(R.string.alterSuccess));
        finish();
    }

    @Override
    public void onUpdateLoginPwdFailure(String message) {
        ToastHelper.showShort(message);
    }
}
