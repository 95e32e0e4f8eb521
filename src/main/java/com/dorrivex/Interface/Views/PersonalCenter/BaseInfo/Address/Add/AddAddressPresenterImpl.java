/*
 * Connects the add-address screen to its model: a save shows the loading dialog and hands the bean
 * to the model, and the model's callback hides the dialog before telling the view the result.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Add;

import com.dorrivex.Interface.Bean.AddressBean;

public class AddAddressPresenterImpl implements IAddAddressPresenter {
    private IAddAddressView addAddressView;
    private IAddAddressModel addAddressModel;

    public AddAddressPresenterImpl(IAddAddressView addAddressView) {
        this.addAddressView = addAddressView;
        // The model gets this presenter so that its callback can return here; the view never talks
        // to the model directly.
        this.addAddressModel = new AddAddressModelImpl(this);
    }

    @Override
    public void saveAddress(AddressBean addressBean) {
        addAddressView.showLoadingDialog();
        addAddressModel.saveAddress(addressBean);
    }

    @Override
    public void saveAddressSuccess() {
        addAddressView.hideLoadingDialog();
        addAddressView.saveAddressSuccess();
    }

    @Override
    public void saveAddressFailure(String error) {
        addAddressView.hideLoadingDialog();
        addAddressView.saveAddressFailure(error);
    }

}
