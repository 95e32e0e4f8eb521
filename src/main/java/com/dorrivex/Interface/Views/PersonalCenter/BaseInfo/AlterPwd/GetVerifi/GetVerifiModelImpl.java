/*
 * Sends the two pay-password verification requests through HttpHelper and relays each result or
 * error message to the presenter given at construction. The presenter never calls HttpHelper
 * itself; this model is its only route to the network helper.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.GetVerifi;

import com.dorrivex.Interface.Bean.VerifyBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class GetVerifiModelImpl implements GetVerifiModel {

    private GetVerifiPresenter presenter;

    public GetVerifiModelImpl(GetVerifiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getSetPayPassword() {
        // Success goes to onGetSetPayPwd. Failure goes to the shared onLoadFailure, so the
        // presenter cannot tell from that callback which of the two requests failed.
        HttpHelper.getSetPayPwd(new OnObjectCallBackListener<VerifyBean>() {
            @Override
            public void onSuccess(VerifyBean result) {
                presenter.onGetSetPayPwd(result);
            }

            @Override
            public void onFailure(String message) {
                presenter.onLoadFailure(message);
            }
        });
    }

    @Override
    public void getBackPayPassword() {
        HttpHelper.getBackPayPwd(new OnObjectCallBackListener<VerifyBean>() {
            @Override
            public void onSuccess(VerifyBean result) {
                presenter.onGetBackPayPwd(result);
            }

            @Override
            public void onFailure(String message) {
                presenter.onLoadFailure(message);
            }
        });
    }
}
