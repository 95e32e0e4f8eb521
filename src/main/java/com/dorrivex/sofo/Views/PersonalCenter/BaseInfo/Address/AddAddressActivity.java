/*
 * Collects a new address from a form, checks it field by field, and passes it to a presenter that
 * saves it. The region is not typed: tapping the city view opens a city picker, and a pick sets
 * the region id, the shown place name and the postcode. The text menu action reads the form, runs
 * checkParameter and, if every check passes, builds an AddressBean and calls
 * onCheckParameterSuccess. The presenter reports back through saveAddressSuccess, which closes the
 * screen with RESULT_OK, or saveAddressFailure, which shows its message.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.Address;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Helper.AddressHelper;
import com.dorrivex.Interface.Helper.StringHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Add.AddAddressPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Add.IAddAddressPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Add.IAddAddressView;
import com.dorrivex.Interface.Widget.DialogFragment.SelectCityDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

public class AddAddressActivity extends BaseTitleActivity implements IAddAddressView, View.OnClickListener {
    public EditText mConsigneeEditText;
    public EditText mPhoneEditText;
    public TextView mCityTextView;
    public EditText mAddressEditText;
    public EditText mPostalcodeEditText;

    private IAddAddressPresenter addAddressPresenter;

    /**
     * Set only by a city pick here (subclasses may seed it), so it stays empty until one is made
     * and checkParameter then stops at the city hint; protected so the edit screen can preset it.
     */
    protected String selectCityId;

    @Override
    public int getContentView() {
        return R.layout.activity_address;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mConsigneeEditText = $(R.id.mConsigneeEditText);
        mPhoneEditText = $(R.id.mPhoneEditText);
        mAddressEditText = $(R.id.mAddressEditText);
        mPostalcodeEditText = $(R.id.mPostalcodeEditText);
        mCityTextView = $(R.id.mCityTextView);
        mCityTextView.setOnClickListener(this);

        // The presenter gets this activity as its view and answers through saveAddressSuccess or
        // saveAddressFailure.
        addAddressPresenter = new AddAddressPresenterImpl(this);

        setTextMenu(R.string.finish, getMenuListener());
    }

    /**
     * Fields are read when the menu is tapped, not earlier, so the latest edits are used; region
     * takes the picked id, not the name shown in mCityTextView.
     */
    public View.OnClickListener getMenuListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String consignee = mConsigneeEditText.getText().toString();
                String phone = mPhoneEditText.getText().toString();
                String streetAddress = mAddressEditText.getText().toString();
                String postalcode = mPostalcodeEditText.getText().toString();

                if (checkParameter(consignee, phone, selectCityId, streetAddress, postalcode)) {
                    AddressBean addressBean = new AddressBean();
                    addressBean.name = consignee;
                    addressBean.phone = phone;
                    addressBean.region = selectCityId;
                    addressBean.address = streetAddress;
                    addressBean.zipCode = postalcode;

                    onCheckParameterSuccess(addressBean);
                }
            }
        };
    }

    /**
     * Hook between validation and sending: here the bean is saved as a new address, and a subclass
     * can override it to send the same bean another way.
     */
    public void onCheckParameterSuccess(AddressBean addressBean) {
        addAddressPresenter.saveAddress(addressBean);
    }

    /**
     * Only mCityTextView is given this listener in this class, so every click that reaches here
     * opens the city picker.
     */
    @Override
    public void onClick(View view) {
        showCityDialog(new SelectCityDialogFragment.OnSelectCityListener() {
            @Override
            public void onSelect(AddressHelper.Area provinceArea, AddressHelper.Area cityArea, AddressHelper.Area countyArea) {
                refreshCity(provinceArea, cityArea, countyArea);
            }
        });
    }

    /**
     * Each pick overwrites the postcode field, even if the user typed one; when the picked area
     * has no zip, "000000" is filled in so the non-empty postcode check still passes.
     */
    private void refreshCity(AddressHelper.Area provinceArea, AddressHelper.Area cityArea, AddressHelper.Area countyArea) {
        selectCityId = AddressHelper.getId(provinceArea, cityArea, countyArea);

        String city = AddressHelper.getName(provinceArea, cityArea, countyArea);
        mCityTextView.setText(city);

        String postcode = AddressHelper.getZip(provinceArea, cityArea, countyArea);
        mPostalcodeEditText.setText(TextUtils.isEmpty(postcode) ? "000000" : postcode);
    }

    private void showCityDialog(SelectCityDialogFragment.OnSelectCityListener listener) {
        SelectCityDialogFragment.show(getSupportFragmentManager(), listener);
    }

    @Override
    public void saveAddressSuccess() {
        // RESULT_OK tells the launching list screen to reload its addresses.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void saveAddressFailure(String message) {
        ToastHelper.showShort(message);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows per tap;
     * for example an empty consignee plus a bad phone shows only the consignee hint. The phone
     * must be non-empty and also pass StringHelper.checkPhone, and true is returned only when all
     * five values pass.
     */
    public boolean checkParameter(String consignee, String phone, String cityId, String streetAddress, String postcode) {
        if (TextUtils.isEmpty(consignee)) {
            ToastHelper.showShort(getString(R.string.hint_consignee));
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShort(getString(R.string.hint_phone));
            return false;
        }
        if (!StringHelper.checkPhone(phone)) {
            ToastHelper.showShort(getString(R.string.toast_phone_format));
            return false;
        }
        if (TextUtils.isEmpty(cityId)) {
            ToastHelper.showShort(getString(R.string.hint_city));
            return false;
        }
        if (TextUtils.isEmpty(streetAddress)) {
            ToastHelper.showShort(getString(R.string.hint_address));
            return false;
        }
        if (TextUtils.isEmpty(postcode)) {
            ToastHelper.showShort(getString(R.string.hint_postalcode));
            return false;
        }
        return true;
    }
}
