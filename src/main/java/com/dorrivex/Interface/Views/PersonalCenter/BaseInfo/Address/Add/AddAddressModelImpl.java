/*
 * Sends a new address to the server through HttpHelper and reports the outcome back to the
 * presenter that created it, which owns the loading dialog and the view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Add;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class AddAddressModelImpl implements IAddAddressModel {
    private IAddAddressPresenter addAddressPresenter;

    public AddAddressModelImpl(IAddAddressPresenter addAddressPresenter) {
        this.addAddressPresenter = addAddressPresenter;
    }

    @Override
    public void saveAddress(AddressBean addressBean) {
        // Only these five bean fields are sent, in this order; the success string is dropped, and
        // only the error text reaches the presenter.
        HttpHelper.saveAddress(addressBean.region, addressBean.address, addressBean.name, addressBean.zipCode, addressBean.phone, new OnObjectCallBackListener<String>() {
						    @Override
						    public void onSuccess(String parsedData) {
							    addAddressPresenter.saveAddressSuccess();
						    }

						    @Override
						    public void onFailure(String error) {
							    addAddressPresenter.saveAddressFailure(error);
						    }
					    }
        );
    }
}
