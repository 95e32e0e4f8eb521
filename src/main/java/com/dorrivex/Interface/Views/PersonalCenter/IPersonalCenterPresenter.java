/*
 * Presenter contract for the getTel request and its two outcome callbacks.
 */
package com.dorrivex.Interface.Views.PersonalCenter;

import com.dorrivex.Interface.Bean.PhoneListBean;

public interface IPersonalCenterPresenter {

    void getTel();

    void onGetTel(PhoneListBean result);

    void onLoadFailure(String msg);
}
