/*
 * Wires a HealthPKView to a HealthPKModelImpl it creates, passing itself as that model's callback
 * target. A request shows the loading dialog first; either callback hides it, then forwards the
 * PkBean or message.
 */
package com.dorrivex.Interface.Views.PersonalCenter.HealthPK;

import com.dorrivex.Interface.Bean.PkBean;

public class HealthPKPresenterImpl implements HealthPKPresenter {
    private HealthPKView     view;
    private HealthPKModel model;

    public HealthPKPresenterImpl(HealthPKView view) {
        this.view = view;
        model = new HealthPKModelImpl(this);
    }

    @Override
    public void getPKInfo(String type, String timeType) {
        view.showLoadingDialog();
        model.getPKInfo(type, timeType);
    }

    @Override
    public void onGetPKInfo(PkBean data) {
        view.hideLoadingDialog();
        view.onGetPKInfo(data);
    }

    @Override
    public void onGetPKInfoFailure(String message) {
        view.hideLoadingDialog();
        view.onGetPKInfoFailure(message);
    }
}
