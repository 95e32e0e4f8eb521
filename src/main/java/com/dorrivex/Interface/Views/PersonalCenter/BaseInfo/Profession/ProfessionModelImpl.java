/*
 * Fetches the profession list through HttpHelper and hands each outcome back to the presenter that
 * created it: the list on success, the message on failure.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Profession;

import com.dorrivex.Interface.Bean.ProfessionBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;

import java.util.ArrayList;

public class ProfessionModelImpl implements ProfessionModel {
    /**
     * Set once by the constructor, and read by the listener below when HttpHelper reports.
     */
    private ProfessionPresenter presenter;

    public ProfessionModelImpl(ProfessionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getProfession(String status) {
        HttpHelper.getProfession(status, new OnArrayCallBackListener<ProfessionBean>() {
            @Override
            public void onSuccess(ArrayList<ProfessionBean> result) {
                // The list reaches the presenter as given, so an empty or null list is not
                // filtered here.
                presenter.onGetProfession(result);
            }

            @Override
            public void onFailure(String message) {
                presenter.onLoadFailure(message);
            }
        });
    }
}
