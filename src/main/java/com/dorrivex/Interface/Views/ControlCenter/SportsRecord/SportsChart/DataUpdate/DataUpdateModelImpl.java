/*
 * Passes the update presenter's fetch and save requests to HttpHelper and sends each callback back
 * to the presenter. The two fetches return lists of SprortsDayBean. The two saves send a num/day
 * string pair. Every success or failure goes to the matching presenter method, so the model keeps
 * no state beyond the presenter reference.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.DataUpdate;

import com.dorrivex.Interface.Bean.SprortsDayBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.ArrayList;

public class DataUpdateModelImpl implements IDataUpdateModel {

    /**
     * Receives every callback from the four requests. It is set once, by the constructor.
     */
    private IDataUpdatePresenter dataUpdatePresenter;

    /**
     * DataUpdatePresenterImpl builds this model in its field initializer and passes itself, so the
     * reference points at a presenter whose own fields may still be initializing.
     */
    public DataUpdateModelImpl(DataUpdatePresenterImpl dataUpdatePresenter) {
        this.dataUpdatePresenter = dataUpdatePresenter;
    }


    @Override
    public void getSprortsDay() {
        // The fetched list goes to the presenter unchanged. The presenter chooses which local
        // table stores it.
        HttpHelper.getSprortsDay(new OnArrayCallBackListener<SprortsDayBean>() {
            @Override
            public void onFailure(String message) {
                dataUpdatePresenter.getSprortsDayFailure(message);
            }

            @Override
            public void onSuccess(ArrayList<SprortsDayBean> datas) {
                dataUpdatePresenter.getSprortsDaySuccess(datas);
            }
        });
    }

    @Override
    public void getBikeDay() {
        HttpHelper.getBikeDay(new OnArrayCallBackListener<SprortsDayBean>() {
            @Override
            public void onFailure(String message) {
                dataUpdatePresenter.getBikeDayFailure(message);
            }

            @Override
            public void onSuccess(ArrayList<SprortsDayBean> datas) {
                dataUpdatePresenter.getBikeDaySuccess(datas);
            }
        });
    }

    @Override
    public void saveSprorts(String num, String day) {
        HttpHelper.saveSprorts(num,
                day,
                new OnObjectCallBackListener<String>() {
                    @Override
                    public void onFailure(String message) {
                        dataUpdatePresenter.saveSprortsFailure(message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The server's result string is dropped, so the presenter only learns that
                        // the save succeeded.
                        dataUpdatePresenter.saveSprortsSuccess();
                    }
                });
    }

    @Override
    public void saveBike(String num, String day) {
        HttpHelper.saveBike(num,
                day,
                new OnObjectCallBackListener<String>() {
                    @Override
                    public void onFailure(String message) {
                        dataUpdatePresenter.saveBikeFailure(message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        dataUpdatePresenter.saveBikeSuccess();
                    }
                });
    }
}
