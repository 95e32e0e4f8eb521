/*
 * Starts an about request and receives its success or failure result.
 */
package com.dorrivex.Interface.Views.BrandInformation.About;

import com.dorrivex.Interface.Bean.AboutBean;

public interface IAboutPresenter {
    void getAbout(int type);

    void getAboutFailure(String error);

    void getAboutSuccess(AboutBean abountBean);
}
