/*
 * Receives the save confirmation text, the record data, or a failure message kept separate for
 * each of the two requests.
 */
package com.dorrivex.Interface.Views.PersonalCenter.HealthFile;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.RecordInfoBean;

public interface HealthFileView extends IBaseView {
    void onSaveBodyInfo(String msg);

    void onGetRecordInfo(RecordInfoBean data);

    void onSaveBodyInfoFailure(String message);

    void onGetRecordInfoFailure(String message);

}
