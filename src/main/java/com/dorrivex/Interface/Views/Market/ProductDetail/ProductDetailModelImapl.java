/*
 * Maps each product-page request onto one HttpHelper call and forwards the outcome to the
 * presenter passed at construction. Callbacks pass results through, except the comment request,
 * which unpacks the returned page into its list and total page count. Adding to the cart reads the
 * spec's ID and number before the request. Failure callbacks pass the message through unchanged.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail;

import com.dorrivex.Interface.Bean.CollectionBean;
import com.dorrivex.Interface.Bean.CommentListBean;
import com.dorrivex.Interface.Bean.ProductDetailBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.ArrayList;

public class ProductDetailModelImapl implements IProductDetailModel {
    private IProductDetailPresenter productDetailPresenter;

    public ProductDetailModelImapl(IProductDetailPresenter productDetailPresenter) {
        this.productDetailPresenter = productDetailPresenter;
    }

    @Override
    public void getInfo(String productId, String cityID, String houseID) {
        HttpHelper.getInfo(productId, cityID, houseID, new OnObjectCallBackListener<ProductDetailBean>() {
            @Override
            public void onFailure(String message) {
                productDetailPresenter.onInfoFailure(message);
            }

            @Override
            public void onSuccess(ProductDetailBean result) {
                // No null check happens here, so whatever bean HttpHelper supplies reaches the
                // view as is.
                productDetailPresenter.onProductDeatilSuccess(result);
            }
        });
    }

    @Override
    public void getComment(String productId, int page, int limit) {
        // page and limit are passed on without any range check.
        HttpHelper.getComment(productId, page, limit, new OnObjectCallBackListener<CommentListBean>() {
            @Override
            public void onFailure(String message) {
                productDetailPresenter.onCommentFailure(message);
            }

            @Override
            public void onSuccess(CommentListBean result) {
                // result is dereferenced directly, so a null CommentListBean would throw
                // NullPointerException here. The view gets only the page's list and totalPage, for
                // example ten comments with totalPage 4.
                productDetailPresenter.onCommantLoaded(result.list, result.totalPage);
            }
        });
    }

    @Override
    public void collection(String productId) {
        HttpHelper.collectPro(productId, new OnObjectCallBackListener<CollectionBean>() {
            @Override
            public void onFailure(String message) {
                productDetailPresenter.onCollectionFailure(message);
            }

            @Override
            public void onSuccess(CollectionBean result) {
                // The returned CollectionBean is forwarded to onCollectionChange unchanged.
                productDetailPresenter.onCollectionChange(result);
            }
        });
    }

    @Override
    public void addShopCart(String houseID, ProductDetailBean.Spec spac) {
        // spac must not be null, since its specID and getNumber() are read before the request
        // starts; the quantity comes from getNumber() rather than a field.
        HttpHelper.saveCart(houseID, spac.specID, spac.getNumber(), new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                productDetailPresenter.onAddShopCartSuccess();
            }

            @Override
            public void onFailure(String message) {
                productDetailPresenter.onAddShopCartFailure(message);
            }
        });
    }

    @Override
    public void getProDetail(String productId) {
        // This detail is a plain list of strings, separate from the ProductDetailBean loaded by
        // getInfo.
        HttpHelper.getProDetail(productId, new OnArrayCallBackListener<String>() {
            @Override
            public void onFailure(String message) {
                productDetailPresenter.onGetProDetailFailure(message);
            }

            @Override
            public void onSuccess(ArrayList<String> data) {
                productDetailPresenter.onGetProDetailSuccess(data);
            }
        });
    }

}
