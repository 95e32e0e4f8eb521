/*
 * View callbacks for the result of an address update, on top of the base view's loading dialog.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.Edit;

import com.dorrivex.Interface.Base.IBaseView;

public interface IAddressEditView extends IBaseView {

    void onUpdateAddressSuccess();

    void onUpdateAddressFailure(String msg);
}
