/*
 * Cart data operations a presenter triggers: fetch the cart, or delete or save a list of cart
 * products.
 */
package com.dorrivex.Interface.Views.Market.Order.ShopCart;

import com.dorrivex.Interface.Bean.ShopCartProductBean;

import java.util.ArrayList;

public interface IShopCartModel {
    void getCart();

    void deleteProducts(ArrayList<ShopCartProductBean> data);

    void saveProducts(ArrayList<ShopCartProductBean> data);
}
