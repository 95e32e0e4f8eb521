/*
 * Connects the album view to SelectAlbumModelImpl. A request shows the view's loading dialog and
 * then starts the model's load. Each outcome hides the dialog before passing the result to the
 * view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order.SelectAlbum;

import com.dorrivex.Interface.Bean.AlbumBean;

import java.util.ArrayList;

public class SelectAlbumPresenterImpl implements ISelectAlbumPresenter {
    private ISelectAlbumView selectAlbumView;
    private ISelectAlbumModel selectAlbumModel;

    public SelectAlbumPresenterImpl(ISelectAlbumView selectAlbumView) {
        this.selectAlbumView = selectAlbumView;
        // The model gets this presenter as its callback target, so its success or failure comes
        // back here.
        selectAlbumModel = new SelectAlbumModelImpl(this);
    }

    @Override
    public void getAlbumData() {
        selectAlbumView.showLoadingDialog();
        selectAlbumModel.getAlbumData();
    }

    @Override
    public void getAlbumDataFailure(String message) {
        // The dialog is hidden before forwarding, so the view handles the result with no loading
        // dialog showing.
        selectAlbumView.hideLoadingDialog();
        selectAlbumView.getAlbumDataFailure(message);
    }

    @Override
    public void getAlbumDataSuccess(ArrayList<AlbumBean> albumBeans) {
        selectAlbumView.hideLoadingDialog();
        selectAlbumView.getAlbumDataSuccess(albumBeans);
    }
}
