/*
 * Declares the model-side request for one page of the friends list.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.MyFriends;

public interface MyFriendsModel {

    void getFriendsList(int page, int num);
}
