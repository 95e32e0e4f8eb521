/*
 * Requests PK data through HttpHelper and reports back to the presenter that built it: the PkBean
 * on success or the message on failure.
 */
package com.dorrivex.Interface.Views.PersonalCenter.HealthPK;

import com.dorrivex.Interface.Bean.PkBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class HealthPKModelImpl implements HealthPKModel {
    /**
     * Set by the constructor; the listener below reads it when HttpHelper responds.
     */
    private HealthPKPresenter presenter;

    public HealthPKModelImpl(HealthPKPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getPKInfo(String type, String timeType) {
        // type and timeType are passed to HttpHelper unchanged, without checks.
        HttpHelper.getPKInfo(type, timeType, new OnObjectCallBackListener<PkBean>() {
            @Override
            public void onFailure(String message) {
                presenter.onGetPKInfoFailure(message);
            }

            @Override
            public void onSuccess(PkBean result) {
                // The PkBean goes on as received.
                presenter.onGetPKInfo(result);
            }
        });
    }
}
