/*
 * Presenter for the address list screen. Each of the three requests shows the loading dialog and
 * then asks the model, and each model callback hides the dialog before passing its result or error
 * to the view. Every request path shows the dialog and every callback hides it, so a new operation
 * needs the same pairing or the dialog can stay open.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.List;

import com.dorrivex.Interface.Bean.AddressBean;

import java.util.ArrayList;

public class AddressPresenterImpl implements IAddressPresenter {
    private IAddressView addressView;
    private IAddressModel addressModel;

    public AddressPresenterImpl(IAddressView addressView) {
        this.addressView = addressView;
        this.addressModel = new AddressModelImpl(this);
    }

    @Override
    public void getAddressList() {
        addressView.showLoadingDialog();
        addressModel.getAddressList();
    }

    @Override
    public void deleteAddress(AddressBean addressBean) {
        // Delete does not refresh the list here; the view is only told whether it succeeded or
        // failed.
        addressView.showLoadingDialog();
        addressModel.deleteAddress(addressBean);
    }

    @Override
    public void onDeleteAddressSuccess() {
        addressView.hideLoadingDialog();
        addressView.onDeleteAddressSuccess();
    }

    @Override
    public void onDeleteAddressFailure(String error) {
        addressView.hideLoadingDialog();
        addressView.onDeleteAddressFailure(error);
    }

    @Override
    public void onGetAddressSuccess(ArrayList<AddressBean> list) {
        // The list goes to the view unchanged, after the dialog is hidden.
        addressView.hideLoadingDialog();
        addressView.onGetAddressSuccess(list);
    }

    @Override
    public void onGetAddressFailure(String error) {
        addressView.hideLoadingDialog();
        addressView.onGetAddressFailure(error);
    }

    @Override
    public void setAddressStatus(AddressBean addressBean) {
        addressView.showLoadingDialog();
        addressModel.setAddressStatus(addressBean);
    }

    @Override
    public void onSetAddressStatusSuccess() {
        addressView.hideLoadingDialog();
        addressView.onSetAddressStatusSuccess();
    }

    @Override
    public void onSetAddressStatusFailure(String error) {
        addressView.hideLoadingDialog();
        addressView.onSetAddressStatusFailure(error);
    }

}
