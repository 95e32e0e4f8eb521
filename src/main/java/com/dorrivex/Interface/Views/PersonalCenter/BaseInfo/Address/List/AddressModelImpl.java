/*
 * Runs the three server calls behind the address list screen: fetching all addresses, deleting
 * one, and setting one's status. Each result goes to the matching success or failure method of the
 * presenter that created this model. The calls are independent of one another and share only the
 * presenter reference.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.List;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.ArrayList;

public class AddressModelImpl implements IAddressModel {
    private IAddressPresenter addressPresenter;

    public AddressModelImpl(IAddressPresenter addressPresenter) {
        this.addressPresenter = addressPresenter;
    }

    @Override
    public void getAddressList() {
        HttpHelper.getAddressList(new OnArrayCallBackListener<AddressBean>() {
						    @Override
						    public void onSuccess(ArrayList<AddressBean> parsedData) {
							    // The parsed list is handed on as received; nothing is copied or
							    // filtered here.
							    addressPresenter.onGetAddressSuccess(parsedData);
						    }

						    @Override
						    public void onFailure(String error) {
							    addressPresenter.onGetAddressFailure(error);
						    }
					    }
        );
    }

    @Override
    public void deleteAddress(AddressBean addressBean) {
        // Only addressId is sent, so the bean's other fields do not matter for a delete; the reply
        // string is dropped on success.
        HttpHelper.delAddress(addressBean.addressId, new OnObjectCallBackListener<String>() {
						    @Override
						    public void onSuccess(String parsedData) {
							    addressPresenter.onDeleteAddressSuccess();
						    }

						    @Override
						    public void onFailure(String error) {
							    addressPresenter.onDeleteAddressFailure(error);
						    }
					    }
        );
    }

    @Override
    public void setAddressStatus(AddressBean addressBean) {
        // As with delete, only the id is sent; no status value comes from the bean, and its other
        // fields are ignored.
        HttpHelper.setAddressStatus(addressBean.addressId, new OnObjectCallBackListener<String>() {
						    @Override
						    public void onSuccess(String parsedData) {
							    addressPresenter.onSetAddressStatusSuccess();
						    }

						    @Override
						    public void onFailure(String error) {
							    addressPresenter.onSetAddressStatusFailure(error);
						    }
					    }
        );
    }
}
