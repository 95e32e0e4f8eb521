/*
 * Declares the two sync entry points and a success/failure callback pair for each of the model's
 * four requests. The model calls exactly one method of the matching pair when a request finishes.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.DataUpdate;

import com.dorrivex.Interface.Bean.SprortsDayBean;

import java.util.ArrayList;

public interface IDataUpdatePresenter {
    void downloadData();

    void uploadData();

    void getSprortsDayFailure(String message);

    void getSprortsDaySuccess(ArrayList<SprortsDayBean> datas);

    void getBikeDayFailure(String message);

    void getBikeDaySuccess(ArrayList<SprortsDayBean> datas);

    void saveSprortsSuccess();

    void saveSprortsFailure(String message);

    void saveBikeSuccess();

    void saveBikeFailure(String message);
}
