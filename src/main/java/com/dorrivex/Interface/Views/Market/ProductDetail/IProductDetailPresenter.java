/*
 * Presenter contract for the product page. Five request methods each start one model call. The
 * other ten are callbacks the model invokes with either the loaded result or a failure message.
 * Comment results arrive as a list plus the total page count rather than as the raw page object.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail;

import com.dorrivex.Interface.Bean.CollectionBean;
import com.dorrivex.Interface.Bean.CommentBean;
import com.dorrivex.Interface.Bean.ProductDetailBean;

import java.util.ArrayList;

public interface IProductDetailPresenter {
    void loadProductDetail(String productId, String cityID, String houseID);

    void loadCommodityEvaluation(String productId, int page, int limit);

    void collection(String productId);

    void onProductDeatilSuccess(ProductDetailBean result);

    void onCommantLoaded(ArrayList<CommentBean> data, int totalPage);

    void onCollectionChange(CollectionBean result);

    void onInfoFailure(String message);

    void onCommentFailure(String message);

    void onCollectionFailure(String message);

    void addShopCart(String houseID, ProductDetailBean.Spec spac);

    void onAddShopCartSuccess();

    void onAddShopCartFailure(String message);

    void getProDetail(String productId);

    void onGetProDetailFailure(String message);

    void onGetProDetailSuccess(ArrayList<String> data);
}
