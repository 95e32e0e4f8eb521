/*
 * Sends the payment password change through HttpHelper and hands the success message or error text
 * to the presenter. Unlike the login change, no mobile number is sent.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterPayPwd;

import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class AlterPayPwdModelImpl implements AlterPayPwdModel {
    private AlterPayPwdPresenter presenter;

    public AlterPayPwdModelImpl(AlterPayPwdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updatePayPwd(String old_pass, String new_pass) {
        // Both passwords go through as given, and the result arrives only through the listener.
        HttpHelper.updatePayPwd(old_pass, new_pass, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                presenter.onUpdatePayPwd(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                presenter.onUpdatePayPwdFailure(errorInfo);
            }
        });
    }
}
