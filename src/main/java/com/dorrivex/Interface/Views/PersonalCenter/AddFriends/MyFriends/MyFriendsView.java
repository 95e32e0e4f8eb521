/*
 * View callbacks for the friends list, added to the loading-dialog methods that come from
 * IBaseView.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.MyFriends;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.FriendsListBean;

public interface MyFriendsView extends IBaseView {

    void onGetFriendsList(FriendsListBean data);

    void onLoadFailure(String msg);
}
