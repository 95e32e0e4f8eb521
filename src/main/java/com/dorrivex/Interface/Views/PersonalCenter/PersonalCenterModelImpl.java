/*
 * Requests the phone list through HttpHelper.getTel and passes the resulting PhoneListBean to the
 * presenter's onGetTel. A failure message goes to onLoadFailure instead.
 */
package com.dorrivex.Interface.Views.PersonalCenter;

import com.dorrivex.Interface.Bean.PhoneListBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class PersonalCenterModelImpl implements IPersonalCenterModel {
    private IPersonalCenterPresenter presenter;

    public PersonalCenterModelImpl(IPersonalCenterPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void getTel() {
        // No arguments are sent, and the listener is the only path back to the presenter.
        HttpHelper.getTel(new OnObjectCallBackListener<PhoneListBean>() {
            @Override
            public void onSuccess(PhoneListBean result) {
                presenter.onGetTel(result);
            }

            @Override
            public void onFailure(String msg) {
                presenter.onLoadFailure(msg);
            }
        });
    }
}
