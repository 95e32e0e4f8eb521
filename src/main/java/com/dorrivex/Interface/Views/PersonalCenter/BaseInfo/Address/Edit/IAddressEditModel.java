/*
 * Contract for the component that sends an edited address to the server.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Edit;

import com.dorrivex.Interface.Bean.AddressBean;

public interface IAddressEditModel {

    void updateAddress(AddressBean addressBean);
}
