/*
 * View callbacks for the add-friend outcome, each carrying a message string.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.NewFriends;

import com.dorrivex.Interface.Base.IBaseView;

public interface NewFriendsView extends IBaseView {

    void onAddFriends(String msg);

    void onAddFriendsFailure(String msg);
}
