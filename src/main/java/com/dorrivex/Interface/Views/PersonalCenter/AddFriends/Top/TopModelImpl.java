/*
 * Fetches the friends top list for an integer type through HttpHelper, which delivers an ArrayList
 * of TopBean. The model forwards that list, or the failure message, to the presenter given to the
 * constructor.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.Top;

import com.dorrivex.Interface.Bean.TopBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;

import java.util.ArrayList;

public class TopModelImpl implements TopModel {
    private TopPresenter presenter;

    public TopModelImpl(TopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getFriendsTop(int type) {
        // type is passed through as is, and its accepted values are not checked here.
        HttpHelper.getFriendsTop(type, new OnArrayCallBackListener<TopBean>() {
            @Override
            public void onSuccess(ArrayList<TopBean> result) {
                presenter.onGetFriendsTop(result);
            }

            @Override
            public void onFailure(String msg) {
                presenter.onLoadFailure(msg);
            }
        });
    }
}
