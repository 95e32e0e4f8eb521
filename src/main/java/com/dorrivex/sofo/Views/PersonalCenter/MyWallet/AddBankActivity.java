/*
 * Binds a bank card in two presenter steps. A click checks the four trimmed fields and calls
 * bindBankcard. onBindBankcard then passes the returned card ID to queryCard, and only onQueryCard
 * reports success, opens the card list and closes this screen. Presenter failures arrive as a
 * message in onBindFailure and leave the form open for another try.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyWallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrivex.Interface.Bean.CardIDBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.AddBankcard.AddBankcardPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.AddBankcard.AddBankcardPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.AddBankcard.AddBankcardView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

public class AddBankActivity extends BaseTitleActivity implements AddBankcardView,
        View.OnClickListener {
    private EditText edt_bankId;
    private EditText edt_bankUserName;
    private EditText edt_userID;
    private EditText edt_phone;
    private Button btn_bind;
    private AddBankcardPresenter presenter;

    @Override
    public int getContentView() {
        return R.layout.activity_addbank;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.bindBankcard);
        edt_bankId = $(R.id.edt_bankId);
        edt_bankUserName = $(R.id.edt_bankUserName);
        edt_userID = $(R.id.edt_userID);
        edt_phone = $(R.id.edt_phone);
        btn_bind = $(R.id.btn_bind);
        btn_bind.setOnClickListener(this);

        presenter = new AddBankcardPresenterImpl(this);
    }


    @Override
    public void onClick(View v) {
        String bankId = edt_bankId.getText().toString().trim();
        String name = edt_bankUserName.getText().toString().trim();
        String idCard = edt_userID.getText().toString().trim();
        String phone = edt_phone.getText().toString().trim();

        // Fields are checked in screen order, and only the first empty one is reported. Text is
        // trimmed first, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(bankId)) {
            ToastHelper.showShort(getString(R.string.hint_bankId));
        } else if (TextUtils.isEmpty(name)) {
            ToastHelper.showShort(getString(R.string.hint_bankUserName));
        } else if (TextUtils.isEmpty(idCard)) {
            ToastHelper.showShort(getString(R.string.hint_userID));
        } else if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShort(getString(R.string.hint_reserved_phone));
        } else {

            //验证成功
            presenter.bindBankcard(bankId, name, phone, idCard);
        }
    }

    @Override
    public void onBindBankcard(CardIDBean data) {
        // Second step of binding; this callback only starts the query, and the query's result ends
        // the flow.
        presenter.queryCard(data.CardID);
    }

    @Override
    public void onQueryCard(String messsage) {
        // The message from the query is not shown; a fixed success string is used instead.
        ToastHelper.showShort(getString(R.string.bindSuccess));
        // Opens the card list so the new card can be seen there, and finish removes this form from
        // the back stack.
        startActivity(new Intent(this, BankListActivity.class));
        finish();

    }

    @Override
    public void onBindFailure(String message) {
        ToastHelper.showShort(message);
    }
}
