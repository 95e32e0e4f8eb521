/*
 * Runs the two phone-rebinding requests through HttpHelper and sends each outcome back to the
 * presenter it was built with. Each request's success and failure land on their own presenter
 * callback, so the presenter must be able to take results as soon as a request starts.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPhoneNum;

import com.dorrivex.Interface.Bean.VerifyBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class AlterPhoneNumModelImpl implements AlterPhoneNumModel {
    /**
     * Owner of this model and receiver of all four result callbacks; set once in the constructor.
     */
    private AlterPhoneNumPresenter presenter;

    public AlterPhoneNumModelImpl(AlterPhoneNumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestBindPhoneVerify(String mobile) {
        // The result comes back through the listener, not a return value: success hands over the
        // VerifyBean as received, and failure hands over the error text.
        HttpHelper.getCode(mobile, new OnObjectCallBackListener<VerifyBean>() {
            @Override
            public void onSuccess(VerifyBean result) {
                presenter.getVerify(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                presenter.getVerifyFailure(errorInfo);
            }
        });
    }

    @Override
    public void bindPhone(String mobile, String code) {
        // Mobile and code are passed through unchecked; the server's reply string goes to
        // onbindPhone and its error text to onbindPhoneFailure.
        HttpHelper.bindPhone(mobile, code, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                presenter.onbindPhone(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                presenter.onbindPhoneFailure(errorInfo);
            }
        });
    }
}
