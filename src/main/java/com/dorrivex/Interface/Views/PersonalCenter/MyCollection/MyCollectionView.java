/*
 * Screen side of the collection flow, receiving a page as a ProductListBean or a failure message.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyCollection;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.ProductListBean;

public interface MyCollectionView extends IBaseView {
    void onGetCollection(ProductListBean data);

    void onLoadFailure(String message);
}
