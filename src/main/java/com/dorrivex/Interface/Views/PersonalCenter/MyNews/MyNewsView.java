/*
 * Callbacks the message screen implements, plus the loading dialog methods from IBaseView that the
 * presenter shows before and hides after each request.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyNews;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.MessageListBean;

public interface MyNewsView extends IBaseView {
    void onGetMessage(MessageListBean data);

    void onSetReadStatus(String data);

    void onAcceptRequest(String data);

    void onLoadFailure(String msg);

    void deleteMessageSuccess();

    void deleteMessageFailure(String message);
}
