/*
 * Drives the edit-address screen: an update shows the loading dialog and passes the bean to the
 * model, and whichever callback the model fires hides the dialog before passing the result to the
 * view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Edit;

import com.dorrivex.Interface.Bean.AddressBean;

public class AddressEditPresenterImpl implements IAddressEditPresenter {
    private IAddressEditView addressEditView;
    private IAddressEditModel addressEditModel;

    public AddressEditPresenterImpl(IAddressEditView addressEditView) {
        this.addressEditView = addressEditView;
        // Passing this lets the model's callback return here, so the view never talks to the model
        // directly.
        this.addressEditModel = new AddressEditModelImpl(this);
    }

    @Override
    public void updateAddress(AddressBean addressBean) {
        addressEditView.showLoadingDialog();
        addressEditModel.updateAddress(addressBean);
    }

    @Override
    public void onUpdateAddressSuccess() {
        addressEditView.hideLoadingDialog();
        addressEditView.onUpdateAddressSuccess();
    }

    @Override
    public void onUpdateAddressFailure(String error) {
        addressEditView.hideLoadingDialog();
        addressEditView.onUpdateAddressFailure(error);
    }
}
