/*
 * Fetches a page of friends through HttpHelper and hands the outcome back to the presenter given
 * to the constructor: a FriendsListBean goes to onGetFriendsList and a failure message goes to
 * onLoadFailure.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.MyFriends;

import com.dorrivex.Interface.Bean.FriendsListBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class MyFriendsModelImpl implements MyFriendsModel {
    private MyFriendsPresenter presenter;

    public MyFriendsModelImpl(MyFriendsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getFriendsList(int page, int num) {
        // page and num are passed through unchecked, and the listener methods below are the only
        // route by which results reach the presenter.
        HttpHelper.getFriendsList(page, num, new OnObjectCallBackListener<FriendsListBean>() {
            @Override
            public void onSuccess(FriendsListBean result) {
                presenter.onGetFriendsList(result);
            }

            @Override
            public void onFailure(String msg) {
                presenter.onLoadFailure(msg);
            }
        });
    }
}
