/*
 * Sends the height and weight save and the record lookup for a date through HttpHelper, and routes
 * each outcome to its own presenter callback: the save to onSaveBodyInfo or onSaveBodyInfoFailure,
 * the lookup to onGetRecordInfo or onGetRecordInfoFailure.
 */
package com.dorrivex.Interface.Views.PersonalCenter.HealthFile;

import com.dorrivex.Interface.Bean.RecordInfoBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class HealthFileModelImpl implements HealthFileModel {
    /**
     * Set once by the constructor; every listener in this class reports to it.
     */
    private HealthFilePresenter presenter;

    public HealthFileModelImpl(HealthFilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void saveBodyInfo(String height, String weight) {
        HttpHelper.saveBodyInfo(height, weight, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The success payload is a plain string, passed on unparsed.
                presenter.onSaveBodyInfo(result);
            }

            @Override
            public void onFailure(String message) {
                presenter.onSaveBodyInfoFailure(message);
            }
        });
    }

    @Override
    public void getRecordInfo(int date) {
        HttpHelper.getRecordInfo(date, new OnObjectCallBackListener<RecordInfoBean>() {
            @Override
            public void onFailure(String message) {
                presenter.onGetRecordInfoFailure(message);
            }

            @Override
            public void onSuccess(RecordInfoBean data) {
                // The RecordInfoBean goes on exactly as HttpHelper delivers it.
                presenter.onGetRecordInfo(data);
            }
        });
    }
}
