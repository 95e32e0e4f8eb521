/*
 * Page request plus success and failure callbacks linking the collection view and model.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyCollection;

import com.dorrivex.Interface.Bean.ProductListBean;

public interface MyCollectionPresenter {
    void getCollection(int page, int size);

    void onGetCollection(ProductListBean data);

    void onLoadFailure(String message);
}
