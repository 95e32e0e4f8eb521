/*
 * First step of the offline joining form. It holds nine text inputs, and when next is pressed it
 * passes all of them, trimmed, to the NextFirstListener in a fixed order. It does no validation
 * itself; the listener decides which fields are required and whether to move on. Only the next
 * button is given a click listener, so this step offers no in-form way back.
 */
package com.dorrivex.sofo.Views.BrandInformation.InvestmentToJoin.OffLineJoining;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.sofo.R;

/**
 * 线下加盟1基本数据
 */
public class BaseDataFragment extends BaseFragment implements View.OnClickListener {
    private Button btn_next;
    private EditText edt_name, edt_ID, edt_education, edt_major, edt_homeAddress, edt_tel, edt_fax, edt_phone, edt_email;

    @Override
    public int getContentView() {
        return R.layout.fragment_basedata;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(getString(R.string.baseData));
        btn_next = $(R.id.btn_next);
        edt_name = $(R.id.edt_name);
        edt_ID = $(R.id.edt_ID);
        edt_education = $(R.id.edt_education);
        edt_major = $(R.id.edt_major);
        edt_homeAddress = $(R.id.edt_homeAddress);
        edt_tel = $(R.id.edt_tel);
        edt_fax = $(R.id.edt_fax);
        edt_phone = $(R.id.edt_phone);
        edt_email = $(R.id.edt_email);

        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming means input of only spaces becomes empty and fails the listener's emptiness
        // checks.
        String name = edt_name.getText().toString().trim();
        String ID = edt_ID.getText().toString().trim();
        String education = edt_education.getText().toString().trim();
        String major = edt_major.getText().toString().trim();
        String homeAddress = edt_homeAddress.getText().toString().trim();
        String tel = edt_tel.getText().toString().trim();
        String fax = edt_fax.getText().toString().trim();
        String phone = edt_phone.getText().toString().trim();
        String email = edt_email.getText().toString().trim();

        // Arguments go in the interface's order: name, ID, education, major, address, tel, fax,
        // phone, email. The listener must be set before the first click.
        listener.nextFirst(name, ID, education, major, homeAddress, tel, fax, phone, email);
    }

    private NextFirstListener listener;

    public void setNextFirstListener(NextFirstListener listener) {
        this.listener = listener;
    }

    public interface NextFirstListener {
        void nextFirst(String name, String idCard, String eduLevel, String specialty, String address, String tel, String fax, String phone, String email);
    }
}
