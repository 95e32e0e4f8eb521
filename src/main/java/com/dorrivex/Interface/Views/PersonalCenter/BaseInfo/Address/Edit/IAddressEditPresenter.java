/*
 * Presenter contract for editing an address: the request method and the success and failure
 * callbacks the model invokes.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Edit;

import com.dorrivex.Interface.Bean.AddressBean;

public interface IAddressEditPresenter {

    void updateAddress(AddressBean addressBean);

    void onUpdateAddressSuccess();

    void onUpdateAddressFailure(String error);
}
