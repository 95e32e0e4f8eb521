/*
 * View callbacks for getTel: the PhoneListBean on success or a failure message.
 */
package com.dorrivex.Interface.Views.PersonalCenter;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.PhoneListBean;

public interface IPersonalCenterView extends IBaseView {

    void onLoadFailure(String msg);

    void onGetTel(PhoneListBean result);
}
