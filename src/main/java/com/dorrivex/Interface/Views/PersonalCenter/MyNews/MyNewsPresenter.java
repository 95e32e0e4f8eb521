/*
 * Presenter contract for the message screen: the view calls the request methods, and the model
 * calls the result methods back, so one implementation sits between both.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyNews;

import com.dorrivex.Interface.Bean.MessageBean;
import com.dorrivex.Interface.Bean.MessageListBean;

public interface MyNewsPresenter {
    void getMessage(int state, int pageIndex, int pageSize);

    void setReadStatus(String messageID);

    void acceptRequest(String messageID);

    void onGetMessage(MessageListBean data);

    void onSetReadStatus(String data);

    void onAcceptRequest(String data);

    void onLoadFailure(String msg);

    void deleteMessage(MessageBean messageBean);

    void deleteMessageSuccess();

    void deleteMessageFailure(String message);
}
