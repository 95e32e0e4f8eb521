/*
 * Sends changes to an existing address through HttpHelper and reports the result to the edit
 * presenter that created it.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Edit;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class AddressEditModelImpl implements IAddressEditModel {
    private IAddressEditPresenter addressEditPresenter;

    public AddressEditModelImpl(IAddressEditPresenter addressEditPresenter) {
        this.addressEditPresenter = addressEditPresenter;
    }

    @Override
    public void updateAddress(AddressBean addressBean) {
        // This differs from the add request only in passing addressId first; the success string is
        // not passed on, only the error text is.
        HttpHelper.updateAddress(addressBean.addressId, addressBean.region, addressBean.address, addressBean.name, addressBean.zipCode, addressBean.phone, new OnObjectCallBackListener<String>() {
						    @Override
						    public void onSuccess(String parsedData) {
							    addressEditPresenter.onUpdateAddressSuccess();
						    }

						    @Override
						    public void onFailure(String error) {
							    addressEditPresenter.onUpdateAddressFailure(error);
						    }
					    }
        );
    }
}
