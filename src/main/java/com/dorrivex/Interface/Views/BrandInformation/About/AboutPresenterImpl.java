/*
 * Connects the about view to its model. A request shows the loading dialog, and either outcome
 * hides it before passing the result or error to the view.
 */
package com.dorrivex.Interface.Views.BrandInformation.About;

import com.dorrivex.Interface.Bean.AboutBean;

public class AboutPresenterImpl implements IAboutPresenter {
    private IAboutView aboutView;
    private IAboutModel aboutModel;

    public AboutPresenterImpl(IAboutView view) {
        this.aboutView = view;
        // The model holds this presenter so that its HTTP callbacks can report back here.
        aboutModel = new AboutModelImpl(this);
    }

    @Override
    public void getAbout(int type) {
        aboutView.showLoadingDialog();
        aboutModel.getAbout(type);
    }

    @Override
    public void getAboutFailure(String error) {
        aboutView.hideLoadingDialog();
        aboutView.getAboutFailure(error);
    }

    @Override
    public void getAboutSuccess(AboutBean abountBean) {
        aboutView.hideLoadingDialog();
        aboutView.getAboutSuccess(abountBean);
    }
}
