/*
 * Drives both health-file requests for one HealthFileView, using a HealthFileModelImpl it creates
 * with itself as the callback target. Each request shows the loading dialog before calling the
 * model, and each of the four callbacks hides it before forwarding to the matching view method.
 */
package com.dorrivex.Interface.Views.PersonalCenter.HealthFile;

import com.dorrivex.Interface.Bean.RecordInfoBean;

public class HealthFilePresenterImpl implements HealthFilePresenter {
    private HealthFileView  view;
    private HealthFileModel model;

    public HealthFilePresenterImpl(HealthFileView view) {
        this.view = view;
        model = new HealthFileModelImpl(this);
    }


    @Override
    public void saveBodyInfo(String height, String weight) {
        // Showing first keeps the hide in a callback after it, even if the model reports at once.
        view.showLoadingDialog();
        model.saveBodyInfo(height, weight);
    }

    @Override
    public void getRecordInfo(int date) {
        view.showLoadingDialog();
        model.getRecordInfo(date);
    }

    @Override
    public void onSaveBodyInfo(String msg) {
        view.hideLoadingDialog();
        view.onSaveBodyInfo(msg);
    }

    @Override
    public void onGetRecordInfo(RecordInfoBean data) {
        view.hideLoadingDialog();
        view.onGetRecordInfo(data);
    }

    @Override
    public void onSaveBodyInfoFailure(String message) {
        view.hideLoadingDialog();
        view.onSaveBodyInfoFailure(message);
    }

    @Override
    public void onGetRecordInfoFailure(String message) {
        view.hideLoadingDialog();
        view.onGetRecordInfoFailure(message);

    }

}
