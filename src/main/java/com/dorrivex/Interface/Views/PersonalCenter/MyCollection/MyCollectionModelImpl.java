/*
 * Fetches a page of the collection through HttpHelper and hands the ProductListBean or the failure
 * message to the presenter that created it.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyCollection;

import com.dorrivex.Interface.Bean.ProductListBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class MyCollectionModelImpl implements MyCollectionModel {
    private MyCollectionPresenter presenter;

    public MyCollectionModelImpl(MyCollectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getCollection(int page, int size) {
        // page and size go to HttpHelper as given; no range check on either happens here.
        HttpHelper.getCollection(page, size, new OnObjectCallBackListener<ProductListBean>() {
            @Override
            public void onSuccess(ProductListBean data) {
                presenter.onGetCollection(data);
            }

            @Override
            public void onFailure(String message) {
                presenter.onLoadFailure(message);
            }
        });
    }
}
