/*
 * Mediates between the message view and its model. Each request first shows the loading dialog and
 * then hands off to the model, and each reply from the model hides the dialog before passing the
 * result to the view. Fetch, mark-read and accept all end in onLoadFailure on error, so the view
 * receives only the message and not which of those requests failed.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyNews;

import com.dorrivex.Interface.Bean.MessageBean;
import com.dorrivex.Interface.Bean.MessageListBean;

public class MyNewsPresenterImpl implements MyNewsPresenter {

    private MyNewsView newsView;
    private MyNewsModel newsModel;

    public MyNewsPresenterImpl(MyNewsView view) {
        newsView = view;
        // The model is built with this presenter as its callback target, so every reply comes back
        // to this same instance.
        newsModel = new MyNewsModelImpl(this);
    }

    @Override
    public void getMessage(int state, int pageIndex, int pageSize) {
        newsView.showLoadingDialog();
        newsModel.getMessage(state, pageIndex, pageSize);
    }

    @Override
    public void setReadStatus(String messageID) {
        newsView.showLoadingDialog();
        newsModel.setReadStatus(messageID);
    }

    @Override
    public void acceptRequest(String messageID) {
        newsView.showLoadingDialog();
        newsModel.acceptRequest(messageID);
    }

    @Override
    public void onGetMessage(MessageListBean data) {
        newsView.hideLoadingDialog();
        newsView.onGetMessage(data);
    }

    @Override
    public void onSetReadStatus(String data) {
        newsView.hideLoadingDialog();
        newsView.onSetReadStatus(data);
    }

    @Override
    public void onAcceptRequest(String data) {
        newsView.hideLoadingDialog();
        newsView.onAcceptRequest(data);
    }

    @Override
    public void onLoadFailure(String msg) {
        // The dialog is hidden before the view handles the error, so the view's handling runs with
        // the dialog already gone.
        newsView.hideLoadingDialog();
        newsView.onLoadFailure(msg);
    }

    @Override
    public void deleteMessage(MessageBean messageBean) {
        newsView.showLoadingDialog();
        newsModel.deleteMessage(messageBean);
    }

    @Override
    public void deleteMessageSuccess() {
        newsView.hideLoadingDialog();
        newsView.deleteMessageSuccess();
    }

    @Override
    public void deleteMessageFailure(String message) {
        newsView.hideLoadingDialog();
        newsView.deleteMessageFailure(message);
    }
}
