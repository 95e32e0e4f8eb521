/*
 * Screen contract for the cart. It extends the base view, which supplies the loading dialog calls,
 * and receives the outcome of each cart fetch, delete and save.
 */
package com.dorrivex.Interface.Views.Market.Order.ShopCart;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.ShopCartProductBean;

import java.util.ArrayList;

public interface IShopCartView extends IBaseView {
    void onGetCartSuccess(ArrayList<ShopCartProductBean> data);

    void onGetCartFailure(String message);

    void deleteProductsSuccess();

    void deleteProductsFailure(String message);

    void saveProductsSuccess();

    void saveProductsFailure(String message);
}
