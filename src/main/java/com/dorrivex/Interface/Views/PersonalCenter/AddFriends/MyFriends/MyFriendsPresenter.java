/*
 * Presenter contract for the friends list: one request method the view calls and two result
 * callbacks the model invokes.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.MyFriends;

import com.dorrivex.Interface.Bean.FriendsListBean;

public interface MyFriendsPresenter {

    void getFriendsList(int page, int num);

    void onGetFriendsList(FriendsListBean data);

    void onLoadFailure(String msg);
}
