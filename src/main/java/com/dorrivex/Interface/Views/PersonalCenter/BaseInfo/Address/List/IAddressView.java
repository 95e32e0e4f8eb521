/*
 * View callbacks for the address list screen, with a success and a failure for each of fetch,
 * delete and status change; only the fetch success carries data, which is the address list.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Address.List;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.AddressBean;

import java.util.ArrayList;

public interface IAddressView extends IBaseView {

    void onDeleteAddressSuccess();

    void onDeleteAddressFailure(String msg);

    void onGetAddressSuccess(ArrayList<AddressBean> list);

    void onGetAddressFailure(String msg);

    void onSetAddressStatusSuccess();

    void onSetAddressStatusFailure(String msg);
}
