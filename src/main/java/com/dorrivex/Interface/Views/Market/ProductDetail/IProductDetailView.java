/*
 * Screen contract for the product page, extending the base view that supplies the loading dialog.
 * It receives a success or failure callback for each kind of request: product info, comment pages
 * with their total page count, collection state, cart addition, and the string list from the
 * detail request.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.CollectionBean;
import com.dorrivex.Interface.Bean.CommentBean;
import com.dorrivex.Interface.Bean.ProductDetailBean;

import java.util.ArrayList;

public interface IProductDetailView extends IBaseView {
    void onProductDeatilSuccess(ProductDetailBean result);

    void onCommantLoaded(ArrayList<CommentBean> data, int totalPage);

    void onCollectionChange(CollectionBean result);

    void onInfoFailure(String message);

    void onCommentFailure(String message);

    void onCollectionFailure(String message);

    void onAddShopCartSuccess();

    void onAddShopCartFailure(String message);

    void onGetProDetailFailure(String message);

    void onGetProDetailSuccess(ArrayList<String> data);
}
