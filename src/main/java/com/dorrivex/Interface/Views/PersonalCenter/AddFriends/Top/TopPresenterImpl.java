/*
 * Shows the loading dialog when a top-list request starts and hides it in both model callbacks. It
 * then hands the list or failure message to TopView, so the dialog stays up while the request is
 * open.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.Top;

import com.dorrivex.Interface.Bean.TopBean;

import java.util.ArrayList;

public class TopPresenterImpl implements TopPresenter {
    private TopView view;
    private TopModel model;

    public TopPresenterImpl(TopView view) {
        this.view = view;
        this.model = new TopModelImpl(this);
    }


    @Override
    public void getFriendsTop(int type) {
        view.showLoadingDialog();
        model.getFriendsTop(type);
    }

    @Override
    public void onGetFriendsTop(ArrayList<TopBean> data) {
        view.hideLoadingDialog();
        view.onGetFriendsTop(data);
    }

    @Override
    public void onLoadFailure(String msg) {
        view.hideLoadingDialog();
        view.onLoadFailure(msg);
    }
}
