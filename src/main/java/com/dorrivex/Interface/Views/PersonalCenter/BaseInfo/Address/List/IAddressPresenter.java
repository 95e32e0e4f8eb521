/*
 * Presenter contract for the address list screen: three request methods, each with a success and
 * failure callback that the model calls. Only the fetch success carries data, which is the list of
 * addresses.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.List;

import com.dorrivex.Interface.Bean.AddressBean;

import java.util.ArrayList;

public interface IAddressPresenter {

    void getAddressList();

    void deleteAddress(AddressBean addressBean);

    void onDeleteAddressSuccess();

    void onDeleteAddressFailure(String error);

    void onGetAddressSuccess(ArrayList<AddressBean> list);

    void onGetAddressFailure(String error);

    void setAddressStatus(AddressBean addressBean);

    void onSetAddressStatusSuccess();

    void onSetAddressStatusFailure(String error);
}
