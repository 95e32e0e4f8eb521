/*
 * Turns cart requests into HttpHelper calls and relays each outcome back to the presenter given at
 * construction. Fetching hands back the product list unchanged. Delete and save first flatten the
 * chosen products into comma-joined strings of cart IDs (and, for save, quantities). Both then go
 * through the same updateCart call and differ only in the numeric argument. Every callback only
 * forwards to the matching presenter method.
 */
package com.dorrivex.Interface.Views.Market.Order.ShopCart;

import com.dorrivex.Interface.Bean.ShopCartProductBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.ArrayList;

public class ShopCartModelImpl implements IShopCartModel {
    private IShopCartPresenter shopCartPresenter;

    public ShopCartModelImpl(IShopCartPresenter shopCartPresenter) {
        this.shopCartPresenter = shopCartPresenter;
    }

    @Override
    public void getCart() {
        HttpHelper.getCart(new OnArrayCallBackListener<ShopCartProductBean>() {
            @Override
            public void onFailure(String message) {
                shopCartPresenter.onGetCartFailure(message);
            }

            @Override
            public void onSuccess(ArrayList<ShopCartProductBean> data) {
                shopCartPresenter.onGetCartSuccess(data);
            }
        });
    }

    @Override
    public void deleteProducts(ArrayList<ShopCartProductBean> data) {
        // Each ID is prefixed with a comma and the first character is stripped below, so CartId 5
        // and 9 build ",5,9" and send "5,9".
        StringBuilder cartIDBuilder = new StringBuilder();
        for (ShopCartProductBean productBean : data) {
            cartIDBuilder.append("," + productBean.CartId);
        }
        // An empty list leaves the builder empty, so substring(1) throws
        // StringIndexOutOfBoundsException before any request; callers must pass at least one
        // product. No quantity string is sent here, and the numeric argument is 2 where saving
        // uses 1.
        HttpHelper.updateCart(cartIDBuilder.substring(1), null, 2, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                shopCartPresenter.deleteProductsSuccess();
            }

            @Override
            public void onFailure(String message) {
                shopCartPresenter.deleteProductsFailure(message);
            }
        });
    }

    @Override
    public void saveProducts(ArrayList<ShopCartProductBean> data) {
        StringBuilder cartIDBuilder = new StringBuilder();
        StringBuilder quantityBuilder = new StringBuilder();
        // IDs and quantities are appended in the same pass, so the nth entry of each string
        // belongs to the same product; (CartId 5, quantity 2) and (9, 3) give "5,9" and "2,3".
        for (ShopCartProductBean productBean : data) {
            cartIDBuilder.append("," + productBean.CartId);
            quantityBuilder.append("," + productBean.quantity);
        }
        // As with deletion, an empty list makes substring(1) throw before the request is sent.
        HttpHelper.updateCart(cartIDBuilder.substring(1), quantityBuilder.substring(1), 1, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                shopCartPresenter.saveProductsSuccess();
            }

            @Override
            public void onFailure(String message) {
                shopCartPresenter.saveProductsFailure(message);
            }
        });
    }
}
