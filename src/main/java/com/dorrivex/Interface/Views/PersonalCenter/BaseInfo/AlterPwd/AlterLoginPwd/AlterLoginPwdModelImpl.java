/*
 * Sends the login password change through HttpHelper and routes the server's success message or
 * error text to the matching presenter callback.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterLoginPwd;

import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class AlterLoginPwdModelImpl implements AlterLoginPwdModel {
    /**
     * Receives both outcomes; set once in the constructor.
     */
    private AlterLoginPwdPresenter presenter;

    public AlterLoginPwdModelImpl(AlterLoginPwdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateLoginPwd(String mobile, String old_pass, String new_pass) {
       // Mobile, old and new passwords are passed on unchanged, with no checks here.
       HttpHelper.updateLoginPwd(mobile, old_pass, new_pass, new OnObjectCallBackListener<String>() {
           @Override
           public void onSuccess(String result) {
               presenter.onUpdateLoginPwd(result);
           }

           @Override
           public void onFailure(String errorInfo) {
               presenter.onUpdateLoginPwdFailure(errorInfo);
           }
       });
    }
}
