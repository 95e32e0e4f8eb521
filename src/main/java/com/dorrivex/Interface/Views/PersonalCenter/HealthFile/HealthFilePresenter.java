/*
 * Two requests, each paired with its own success and failure callback, so the view can tell a
 * failed save from a failed lookup.
 */
package com.dorrivex.Interface.Views.PersonalCenter.HealthFile;

import com.dorrivex.Interface.Bean.RecordInfoBean;

public interface HealthFilePresenter {
    void saveBodyInfo(String height, String weight);

    void getRecordInfo(int date);

    void onSaveBodyInfo(String msg);

    void onGetRecordInfo(RecordInfoBean data);

    void onSaveBodyInfoFailure(String message);

    void onGetRecordInfoFailure(String message);
}
