/*
 * Forwards each message-screen request to HttpHelper and turns each listener outcome into a call
 * on the presenter given at construction. Fetch, mark-read and accept all report errors through
 * the presenter's shared onLoadFailure, while deletion reports through its own success and failure
 * pair. The class keeps no state beyond that presenter reference, so calls may overlap and their
 * replies reach the presenter in whatever order HttpHelper delivers them.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyNews;

import com.dorrivex.Interface.Bean.MessageBean;
import com.dorrivex.Interface.Bean.MessageListBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class MyNewsModelImpl implements MyNewsModel {

    /**
     * Receives every reply; it is set once by the constructor, which MyNewsPresenterImpl calls
     * with itself.
     */
    private MyNewsPresenter newsPresenter;

    public MyNewsModelImpl(MyNewsPresenter presenter) {
        newsPresenter = presenter;
    }

    @Override
    public void getMessage(int state, int pageIndex, int pageSize) {
        HttpHelper.getMessage(state, pageIndex, pageSize, new OnObjectCallBackListener<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean data) {
                // The whole page object is passed on unchanged.
                newsPresenter.onGetMessage(data);
            }

            @Override
            public void onFailure(String msg) {
                newsPresenter.onLoadFailure(msg);
            }
        });
    }

    @Override
    public void setReadStatus(String messageID) {
        HttpHelper.setReadStatus(messageID, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // The server's reply string is forwarded as it is, whereas deletion drops its
                // reply.
                newsPresenter.onSetReadStatus(data);
            }

            @Override
            public void onFailure(String msg) {
                newsPresenter.onLoadFailure(msg);
            }
        });
    }

    @Override
    public void acceptRequest(String messageID) {
        HttpHelper.acceptRequest(messageID, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                newsPresenter.onAcceptRequest(data);
            }

            @Override
            public void onFailure(String msg) {
                newsPresenter.onLoadFailure(msg);
            }
        });
    }

    @Override
    public void deleteMessage(MessageBean messageBean) {
        // Only the message ID is sent, so a null messageBean throws here before any request is
        // made.
        HttpHelper.deleteMessage(messageBean.messageID, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The result string is not passed on; the presenter learns only that deletion
                // succeeded.
                newsPresenter.deleteMessageSuccess();
            }

            @Override
            public void onFailure(String message) {
                newsPresenter.deleteMessageFailure(message);
            }
        });
    }
}
