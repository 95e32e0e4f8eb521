/*
 * Binds either a serial key or an email address to the account, as chosen by the boolean isEmail
 * extra. Only the matching input block is shown, and the submit button checks that block's fields
 * before calling the presenter. The email form can first request a verification code. Results come
 * back through the view callbacks: success shows a toast and closes the screen, and failure shows
 * the returned message.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorrivex.Interface.Bean.VerifyBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Bind.BindPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Bind.BindPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Bind.BindView;
import com.dorrivex.Interface.Widget.CountDownTextView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

public class BindActivity extends BaseTitleActivity implements BindView, View.OnClickListener {

    private EditText edt_code;
    private CountDownTextView mGetVerificodeTextView;
    private EditText edt_email;
    private Button btn_ok;
    private boolean isEmail;
    private BindPresenter presenter;
    private EditText edt_serial;
    private LinearLayout ll_serial;
    private LinearLayout ll_email;

    @Override
    public int getContentView() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        edt_code = $(R.id.edt_code);
        mGetVerificodeTextView = $(R.id.mGetVerificodeTextView);
        edt_email = $(R.id.edt_email);
        edt_serial = $(R.id.edt_serial);
        ll_serial = $(R.id.ll_serial);
        ll_email = $(R.id.ll_email);
        btn_ok = $(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        mGetVerificodeTextView.setOnClickListener(this);

        // A missing extra reads as false, so the screen opens in serial mode unless the caller
        // sets isEmail to true.
        isEmail = getIntent().getBooleanExtra("isEmail", false);
        if (isEmail) {
            setTitle(R.string.bind_email);
            ll_email.setVisibility(View.VISIBLE);
            ll_serial.setVisibility(View.GONE);
        } else {
            setTitle(R.string.bind_cdkey);
            ll_email.setVisibility(View.GONE);
            ll_serial.setVisibility(View.VISIBLE);
        }

        // The presenter gets this activity as its view; its results arrive through the callbacks
        // below.
        presenter = new BindPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Fields are checked in order, email before code, and only the first empty one is
                // reported. The presenter is called only when every required field of the current
                // mode is filled.
                if (isEmail) {
                    String email = edt_email.getText().toString().trim();
                    String verify = edt_code.getText().toString().trim();
                    if (TextUtils.isEmpty(email)) {
                        ToastHelper.showShort(getString(R.string.hint_email));
                    } else if (TextUtils.isEmpty(verify)) {
                        ToastHelper.showShort(getString(R.string.inputcode));
                    } else {
                        presenter.bindEmail(email, verify);
                    }
                } else {
                    String serial = edt_serial.getText().toString().trim();
                    if (TextUtils.isEmpty(serial)) {
                        ToastHelper.showShort(getString(R.string.hint_serial));
                    } else {
                        presenter.bindSerial(serial);
                    }
                }
                break;
            case R.id.mGetVerificodeTextView:

                // Requesting a code needs only the email field; the code field is not checked
                // here.
                String email = edt_email.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    ToastHelper.showShort(getString(R.string.hint_email));
                } else {
                    presenter.getEmailVerify(email);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onBindSerial(String msg) {
        ToastHelper.showShort(getString(R.string.bindSuccess));
        finish();
    }

    @Override
    public void onGetEmailVerify(VerifyBean data) {
        // The countdown starts only after the request succeeds, so a failed request does not start
        // it.
        mGetVerificodeTextView.start();

    }

    @Override
    public void onBindEmail(String msg) {
        ToastHelper.showShort(getString(R.string.bindSuccess));
        finish();
    }

    @Override
    public void onBindSerialFailure(String message) {
        // Failures keep the screen open with the entered values, so the user can edit them and
        // submit again.
        ToastHelper.showShort(message);

    }

    @Override
    public void onGetEmailVerifyFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onBindEmailFailure(String message) {
        ToastHelper.showShort(message);
    }
}
