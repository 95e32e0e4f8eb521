/*
 * Mediates between the cart view and its model. Each request method shows the view's loading
 * dialog and then asks the model. Each model callback hides the dialog before passing the list or
 * message to the view. The presenter creates its own model and hands it this, so the two reference
 * each other and results come back through this class.
 */
package com.dorrivex.Interface.Views.Market.Order.ShopCart;

import com.dorrivex.Interface.Bean.ShopCartProductBean;

import java.util.ArrayList;

public class ShopCartPresenterImpl implements IShopCartPresenter {
    private IShopCartView shopCartView;
    private IShopCartModel shopCartModel;

    public ShopCartPresenterImpl(IShopCartView shopCartView) {
        this.shopCartView = shopCartView;
        // The model keeps this reference and calls the success and failure methods below when its
        // requests finish.
        this.shopCartModel = new ShopCartModelImpl(this);
    }

    @Override
    public void getCart() {
        // The dialog is shown before the model call, so a callback that fires at once still hides
        // an already visible dialog instead of leaving a later show open. The matching hide is in
        // onGetCartSuccess or onGetCartFailure.
        shopCartView.showLoadingDialog();
        shopCartModel.getCart();
    }

    @Override
    public void onGetCartFailure(String message) {
        // Hiding comes before forwarding, so the view's handler runs after the dialog has been
        // told to close.
        shopCartView.hideLoadingDialog();
        shopCartView.onGetCartFailure(message);
    }

    @Override
    public void onGetCartSuccess(ArrayList<ShopCartProductBean> data) {
        shopCartView.hideLoadingDialog();
        shopCartView.onGetCartSuccess(data);
    }

    @Override
    public void deleteProducts(ArrayList<ShopCartProductBean> data) {
        shopCartView.showLoadingDialog();
        shopCartModel.deleteProducts(data);
    }

    @Override
    public void saveProducts(ArrayList<ShopCartProductBean> data) {
        shopCartView.showLoadingDialog();
        shopCartModel.saveProducts(data);
    }

    @Override
    public void deleteProductsSuccess() {
        shopCartView.hideLoadingDialog();
        shopCartView.deleteProductsSuccess();
    }

    @Override
    public void deleteProductsFailure(String message) {
        shopCartView.hideLoadingDialog();
        shopCartView.deleteProductsFailure(message);
    }

    @Override
    public void saveProductsSuccess() {
        shopCartView.hideLoadingDialog();
        shopCartView.saveProductsSuccess();
    }

    @Override
    public void saveProductsFailure(String message) {
        shopCartView.hideLoadingDialog();
        shopCartView.saveProductsFailure(message);
    }
}
