/*
 * Sends an add-friend request for a phone number through HttpHelper and relays the reply string to
 * the presenter: success goes to onAddFriends and failure goes to onAddFriendsFailure.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.NewFriends;

import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class NewFriendsModelImpl implements NewFriendsModel {
    private NewFriendsPresenter presenter;

    public NewFriendsModelImpl(NewFriendsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void addFriends(String phone) {
        // phone goes through as given, with no format check at this level.
        HttpHelper.addFriends(phone, new OnObjectCallBackListener<String>() {

            @Override
            public void onSuccess(String result) {
                presenter.onAddFriends(result);
            }

            @Override
            public void onFailure(String msg) {
                presenter.onAddFriendsFailure(msg);
            }
        });


    }
}
