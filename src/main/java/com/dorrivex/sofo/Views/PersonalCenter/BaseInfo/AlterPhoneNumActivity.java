/*
 * Screen for changing the bound phone number. It opens showing the current number, read from the
 * phonenum extra, in a locked field. Tapping tv_alterphonenum unlocks and clears that field and
 * reveals the code row and the bind button. The user then requests a verification code, which
 * saves the typed number in phone and, on success, starts the countdown. Last, the bind step sends
 * that saved number with the typed code.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.VerifyBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPhoneNum.AlterPhoneNumPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPhoneNum.AlterPhoneNumPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPhoneNum.AlterPhoneNumView;
import com.dorrivex.Interface.Widget.CountDownTextView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * 修改手机号码
 */
public class AlterPhoneNumActivity extends BaseTitleActivity implements AlterPhoneNumView, View.OnClickListener {

    private TextView tv_alterphonenum;
    private CountDownTextView mGetVerificodeTextView;
    private EditText edt_phonenum,edt_code;
    private LinearLayout ll_code;
    private Button btn_bind;
    private AlterPhoneNumPresenter presenter;
    /**
     * phone holds the number from the last code request, not the field's current text; bind sends
     * this value.
     */
    private String phone,verify;

    @Override
    public int getContentView() {
        return R.layout.activity_phonenum;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        tv_alterphonenum= $(R.id.tv_alterphonenum);
        mGetVerificodeTextView= $(R.id.mGetVerificodeTextView);
        edt_phonenum= $(R.id.edt_phonenum);
        edt_code= $(R.id.edt_code);
        btn_bind= $(R.id.btn_bind);
        ll_code= $(R.id.ll_code);
        tv_alterphonenum.setOnClickListener(this);
        mGetVerificodeTextView.setOnClickListener(this);
        btn_bind.setOnClickListener(this);

        String phonenum=getIntent().getStringExtra("phonenum");
        edt_phonenum.setText(""+phonenum);
        edt_phonenum.setEnabled(false);

        presenter = new AlterPhoneNumPresenterImpl(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_bind:
                verify = edt_code.getText().toString().trim();
                // Bind does nothing until a code has been requested, since phone is still null
                // before then, and nothing while the code field is empty.
                if (!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(verify)){
                    presenter.bindPhone(phone,verify);
                }
                break;
            case R.id.mGetVerificodeTextView:
                phone = edt_phonenum.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)){
                    // The countdown starts only in getVerify, after the presenter reports success,
                    // not on the tap itself.
                    presenter.requestBindPhoneVerify(phone);
                }
                break;
            case R.id.tv_alterphonenum:
                tv_alterphonenum.setVisibility(View.GONE);
                ll_code.setVisibility(View.VISIBLE);
                btn_bind.setVisibility(View.VISIBLE);
                edt_phonenum.setEnabled(true);
                edt_phonenum.setText("");
                break;

        }
    }

    @Override
    public void onbindPhone(String msg) {
        // Shows a fixed success string, ignoring msg, then closes the screen.
        ToastHelper.showShort(getString(R.string.alterSuccess));
        finish();

    }

    @Override
    public void getVerify(VerifyBean data) {
        mGetVerificodeTextView.start();
    }

    @Override
    public void getVerifyFailure(String message) {
        // A failed request only shows the message; the countdown is not started.
        ToastHelper.showShort(message);
    }

    @Override
    public void onbindPhoneFailure(String message) {
        ToastHelper.showShort(message);
    }
}
