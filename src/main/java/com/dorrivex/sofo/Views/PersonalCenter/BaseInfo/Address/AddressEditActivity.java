/*
 * Reuses the add-address form to change an existing address, which must arrive in the intent as a
 * serializable extra under the key "AddressBean". It fills the form from that bean, sets the menu
 * label to save, and sends an update through its own presenter instead of saving a new address.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.Address;

import android.app.Activity;
import android.view.View;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Edit.AddressEditPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Edit.IAddressEditPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Edit.IAddressEditView;
import com.dorrivex.sofo.R;

public class AddressEditActivity extends AddAddressActivity implements IAddressEditView, View.OnClickListener {
    private AddressBean addressBean;

    private IAddressEditPresenter addressEditPresenter;

    @Override
    protected void initContentView() {
        // Must run first: it binds the form views and sets up the add presenter and menu that the
        // lines below build on.
        super.initContentView();

        setTextMenu(R.string.save, getMenuListener());
        addressEditPresenter = new AddressEditPresenterImpl(this);
        // Placed after super.initContentView because it writes into views bound there.
        initAddressData();
    }

    private void initAddressData() {
        addressBean = (AddressBean) getIntent().getSerializableExtra("AddressBean");

        mConsigneeEditText.setText(addressBean.name);
        mPhoneEditText.setText(addressBean.phone);
        mCityTextView.setText(addressBean.address);
        // Seeding selectCityId lets validation pass without reopening the city picker.
        selectCityId = addressBean.region;
        mAddressEditText.setText(addressBean.StreetAddress);
        mPostalcodeEditText.setText(addressBean.zipCode);

    }

    /**
     * The bean built from the form has no id; copying addressId from the original ties the update
     * to the stored record.
     */
    @Override
    public void onCheckParameterSuccess(AddressBean addressBean) {
        addressBean.addressId = this.addressBean.addressId;
        addressEditPresenter.updateAddress(addressBean);
    }

    @Override
    public void onUpdateAddressSuccess() {
        ToastHelper.showShort(getString(R.string.toast_update_address_success));
        // RESULT_OK makes the list screen reload.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateAddressFailure(String message) {
        ToastHelper.showShort(message);
    }
}
