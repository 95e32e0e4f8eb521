/*
 * Declares the model-side request that adds a friend by phone.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.NewFriends;

public interface NewFriendsModel {

    void addFriends(String phone);
}
