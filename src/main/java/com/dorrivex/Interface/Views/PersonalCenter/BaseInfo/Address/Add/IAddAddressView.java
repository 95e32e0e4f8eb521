/*
 * View callbacks for the result of adding an address, on top of the base view's loading dialog.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Add;

import com.dorrivex.Interface.Base.IBaseView;

public interface IAddAddressView extends IBaseView {

    void saveAddressSuccess();

    void saveAddressFailure(String msg);
}
