/*
 * Sits between MyFriendsView and its model. A request shows the loading dialog and goes to the
 * model, and either model callback hides the dialog before forwarding the result or message to the
 * view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.MyFriends;

import com.dorrivex.Interface.Bean.FriendsListBean;

public class MyFriendsPresenterImpl implements MyFriendsPresenter {
    private MyFriendsView view;
    private MyFriendsModel model;

    public MyFriendsPresenterImpl(MyFriendsView view) {
        this.view = view;
        // The model is built here with this presenter, so its listener can call back, and each
        // presenter owns its own model.
        this.model = new MyFriendsModelImpl(this);
    }


    @Override
    public void getFriendsList(int page, int num) {
        view.showLoadingDialog();
        model.getFriendsList(page, num);
    }

    @Override
    public void onGetFriendsList(FriendsListBean data) {
        view.hideLoadingDialog();
        view.onGetFriendsList(data);
    }

    @Override
    public void onLoadFailure(String msg) {
        view.hideLoadingDialog();
        view.onLoadFailure(msg);
    }
}
