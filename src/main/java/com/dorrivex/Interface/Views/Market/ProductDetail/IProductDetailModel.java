/*
 * Data operations behind the product page: product info for a city and house, paged comments,
 * collecting a product, adding a spec to the cart, and a separate detail list.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail;

import com.dorrivex.Interface.Bean.ProductDetailBean;

public interface IProductDetailModel {
    void getInfo(String productId, String cityID, String houseID);

    void getComment(String productId, int page, int limit);

    void collection(String productId);

    void addShopCart(String houseID, ProductDetailBean.Spec spac);

    void getProDetail(String productId);
}
