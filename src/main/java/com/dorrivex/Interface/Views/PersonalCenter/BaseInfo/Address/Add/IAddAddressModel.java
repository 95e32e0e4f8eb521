/*
 * Contract for the component that sends a new address to the server.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Add;

import com.dorrivex.Interface.Bean.AddressBean;

public interface IAddAddressModel {

    void saveAddress(AddressBean addressBean);
}
