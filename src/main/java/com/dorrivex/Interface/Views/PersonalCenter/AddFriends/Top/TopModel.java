/*
 * Declares the model-side request for the friends top list of a given type.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.Top;

public interface TopModel {

    void getFriendsTop(int type);
}
