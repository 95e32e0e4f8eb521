/*
 * Coordinates a MyCollectionView with its own MyCollectionModelImpl: each page request shows the
 * loading dialog, and both callbacks hide it before forwarding the ProductListBean or message.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyCollection;

import com.dorrivex.Interface.Bean.ProductListBean;

public class MyCollectionPresenterImpl implements MyCollectionPresenter {
    private MyCollectionView  view;
    private MyCollectionModel model;

    public MyCollectionPresenterImpl(MyCollectionView view) {
        this.view = view;
        model = new MyCollectionModelImpl(this);
    }

    @Override
    public void getCollection(int page, int size) {
        // Shown before the model call, so an immediate callback still hides it last.
        view.showLoadingDialog();
        model.getCollection(page, size);
    }

    @Override
    public void onLoadFailure(String message) {
        view.hideLoadingDialog();
        view.onLoadFailure(message);
    }

    @Override
    public void onGetCollection(ProductListBean data) {
        view.hideLoadingDialog();
        view.onGetCollection(data);
    }
}
