/*
 * Presenter contract for the cart screen. Request methods start a fetch, delete or save. The model
 * invokes the paired success and failure callbacks when each request ends, and failures carry a
 * message string.
 */
package com.dorrivex.Interface.Views.Market.Order.ShopCart;

import com.dorrivex.Interface.Bean.ShopCartProductBean;

import java.util.ArrayList;

public interface IShopCartPresenter {
    void getCart();

    void onGetCartSuccess(ArrayList<ShopCartProductBean> data);

    void onGetCartFailure(String message);

    void deleteProducts(ArrayList<ShopCartProductBean> data);

    void saveProducts(ArrayList<ShopCartProductBean> data);

    void deleteProductsSuccess();

    void deleteProductsFailure(String message);

    void saveProductsSuccess();

    void saveProductsFailure(String message);
}
