/*
 * Runs the isSetPay request through HttpHelper with no parameters. It then hands the resulting
 * IsSetPayBean or the error text to the matching presenter callback.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd;

import com.dorrivex.Interface.Bean.IsSetPayBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class AlterPwdModelImpl implements AlterPwdModel {
    private AlterPwdPresenter presenter;

    public AlterPwdModelImpl(AlterPwdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void isSetPay() {
        // The bean is forwarded as received; none of its fields are read here.
        HttpHelper.isSetPay(new OnObjectCallBackListener<IsSetPayBean>() {
            @Override
            public void onSuccess(IsSetPayBean result) {
                presenter.onIsSetPay(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                presenter.onIsSetPayFailure(errorInfo);
            }
        });
    }
}
