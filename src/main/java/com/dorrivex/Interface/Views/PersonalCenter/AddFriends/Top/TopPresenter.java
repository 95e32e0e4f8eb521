/*
 * Presenter contract for the top list: a request by type, plus list and failure callbacks.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.Top;

import com.dorrivex.Interface.Bean.TopBean;

import java.util.ArrayList;

public interface TopPresenter {

    void getFriendsTop(int type);

    void onGetFriendsTop(ArrayList<TopBean> data);

    void onLoadFailure(String msg);
}
