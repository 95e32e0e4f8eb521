/*
 * Model contract for the address list: fetch all addresses, delete one, and set one's status.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.List;

import com.dorrivex.Interface.Bean.AddressBean;

public interface IAddressModel {

    void getAddressList();

    void deleteAddress(AddressBean addressBean);

    void setAddressStatus(AddressBean addressBean);
}
