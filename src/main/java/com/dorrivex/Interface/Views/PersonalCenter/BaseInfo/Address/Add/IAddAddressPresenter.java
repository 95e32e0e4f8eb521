/*
 * Presenter contract for adding an address: one request method plus the two result callbacks the
 * model calls.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Add;

import com.dorrivex.Interface.Bean.AddressBean;

public interface IAddAddressPresenter {

    void saveAddress(AddressBean addressBean);

    void saveAddressSuccess();

    void saveAddressFailure(String error);
}
