/*
 * Fetches about content for a numeric type over HTTP. It reports the parsed result or the error
 * message back to the presenter given at construction.
 */
package com.dorrivex.Interface.Views.BrandInformation.About;

import com.dorrivex.Interface.Bean.AboutBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class AboutModelImpl implements IAboutModel {

    private IAboutPresenter aboutPresenter;

    public AboutModelImpl(IAboutPresenter presenter) {
        this.aboutPresenter = presenter;
    }

    @Override
    public void getAbout(int type) {
        // The type is sent as its decimal string; for example, 2 becomes "2".
        HttpHelper.aboutUs(String.valueOf(type), new OnObjectCallBackListener<AboutBean>() {
            @Override
            public void onFailure(String error) {
                aboutPresenter.getAboutFailure(error);
            }

            @Override
            public void onSuccess(AboutBean result) {
                aboutPresenter.getAboutSuccess(result);
            }
        });
    }
}
