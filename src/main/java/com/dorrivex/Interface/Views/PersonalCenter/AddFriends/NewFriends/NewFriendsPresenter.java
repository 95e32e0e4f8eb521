/*
 * Presenter contract for adding a friend: one request and two reply callbacks.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.NewFriends;

public interface NewFriendsPresenter {

    void addFriends(String phone);

    void onAddFriends(String msg);

    void onAddFriendsFailure(String msg);
}
