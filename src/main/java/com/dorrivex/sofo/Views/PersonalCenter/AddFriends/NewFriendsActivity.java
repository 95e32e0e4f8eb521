/*
 * Screen for adding a friend by phone number: the add button reads the typed number and hands it
 * to the presenter, which reports back through onAddFriends or onAddFriendsFailure.
 */
package com.dorrivex.sofo.Views.PersonalCenter.AddFriends;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.AddFriends.NewFriends.NewFriendsPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.AddFriends.NewFriends.NewFriendsPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.AddFriends.NewFriends.NewFriendsView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * 新的圈友页
 */
public class NewFriendsActivity extends BaseTitleActivity implements NewFriendsView, View.OnClickListener {
    private EditText edt_phone;
    private Button btn_add;
    private NewFriendsPresenter presenter;

    @Override
    public int getContentView() {
        return R.layout.activity_newfriends;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.addfriends);
        edt_phone = $(R.id.edt_phone);
        btn_add = $(R.id.btn_add);
        btn_add.setOnClickListener(this);
        presenter = new NewFriendsPresenterImpl(this);
    }


    @Override
    public void onClick(View v) {
        // Surrounding spaces are trimmed, so input of only spaces counts as empty and sends no
        // request.
        String phone = edt_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShort(getString(R.string.phonenull));
            return;
        }
        presenter.addFriends(phone);
    }

    @Override
    public void onAddFriends(String message) {
        // The success toast uses a fixed string and ignores the message; the screen then closes.
        ToastHelper.showShort(getString(R.string.addSuccess));
        finish();
    }

    @Override
    public void onAddFriendsFailure(String message) {
        // On failure the screen stays open with the typed number still in place, so the user can
        // try again.
        ToastHelper.showShort(message);

    }
}
