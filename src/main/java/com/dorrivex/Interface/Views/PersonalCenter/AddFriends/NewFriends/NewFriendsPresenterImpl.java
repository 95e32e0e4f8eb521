/*
 * Wraps each add-friend request in the loading dialog. addFriends shows the dialog before calling
 * the model, and both reply callbacks hide it before passing the message on to NewFriendsView.
 */
package com.dorrivex.Interface.Views.PersonalCenter.AddFriends.NewFriends;

public class NewFriendsPresenterImpl implements NewFriendsPresenter {
    private NewFriendsView view;
    private NewFriendsModel model;

    public NewFriendsPresenterImpl(NewFriendsView view) {
        this.view = view;
        this.model = new NewFriendsModelImpl(this);
    }


    @Override
    public void addFriends(String phone) {
        view.showLoadingDialog();
        model.addFriends(phone);
    }

    @Override
    public void onAddFriends(String msg) {
        view.hideLoadingDialog();
        view.onAddFriends(msg);
    }

    @Override
    public void onAddFriendsFailure(String msg) {
        view.hideLoadingDialog();
        view.onAddFriendsFailure(msg);
    }
}
