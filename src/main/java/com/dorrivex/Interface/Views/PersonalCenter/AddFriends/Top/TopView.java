/*
 * View callbacks for the top list, which receive the whole ArrayList of TopBean at once or a
 * failure message.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.Top;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.TopBean;

import java.util.ArrayList;

public interface TopView extends IBaseView {

    void onGetFriendsTop(ArrayList<TopBean> data);

    void onLoadFailure(String msg);
}
