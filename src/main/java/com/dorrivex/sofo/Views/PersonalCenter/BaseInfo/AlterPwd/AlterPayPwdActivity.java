/*
 * Changes the pay password with one grid input that is reused for three entries: old password, new
 * password, then confirmation. Each time the grid is filled, onMaxLength stores the entry for the
 * current step, clears the grid, relabels it and moves on. After the third entry the OK button is
 * made visible. Tapping OK compares the new and confirm entries locally and calls the presenter
 * only when they match; results return through onUpdatePayPwd or onUpdatePayPwdFailure.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.AlterPwd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterPayPwd.AlterPayPwdPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterPayPwd.AlterPayPwdPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterPayPwd.AlterPayPwdView;
import com.dorrivex.Interface.Widget.gridPasswordView.GridPasswordView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * 修改支付密码
 */
public class AlterPayPwdActivity extends BaseTitleActivity implements AlterPayPwdView, GridPasswordView.OnPasswordChangedListener {
    private AlterPayPwdPresenter presenter;
    private TextView tv_label;
    private GridPasswordView gpv_pwd;
    private Button btn_ok;

    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    /**
     * Step 1 fills oldPwd, step 2 newPwd and step 3 confirmPwd; the counter never goes past 3.
     */
    private int step = 1;

    @Override
    public int getContentView() {
        return R.layout.activity_alterpaypwd;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        tv_label = $(R.id.tv_label);
        gpv_pwd = $(R.id.gpv_pwd);
        btn_ok = $(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A mismatch only shows a toast and keeps every stored entry, so the user just
                // retypes the confirmation.
                if (!newPwd.equals(confirmPwd))
                    ToastHelper.showShort(getString(R.string.notsame));
                else
                    presenter.updatePayPwd(oldPwd, newPwd);
            }
        });
        gpv_pwd.setOnPasswordChangedListener(this);
        presenter = new AlterPayPwdPresenterImpl(this);
    }

    @Override
    public void onChanged(String psw) {

    }

    @Override
    public void onMaxLength(String psw) {
        if (step == 1) {
            oldPwd = psw;
            gpv_pwd.clearPassword();
            step++;
            tv_label.setText(R.string.text_label2);
        } else if (step == 2) {
            newPwd = psw;
            gpv_pwd.clearPassword();
            step++;
            tv_label.setText(R.string.text_label3);
        } else if (step == 3) {
            confirmPwd = psw;
            btn_ok.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdatePayPwd(String msg) {
        ToastHelper.showShort(getString(R.string.alterSuccess));
        finish();
    }

    @Override
    public void onUpdatePayPwdFailure(String message) {
        ToastHelper.showShort(message);
    }
}
