/*
 * Sits between the return and exchange view and its model. The product-list, refund and
 * replacement requests each show the loading dialog before the model is called, and each success
 * or failure reply hides it and then calls the matching view method. The model is created in the
 * constructor with this presenter as its callback target, and the presenter holds no per-request
 * state.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ExchangeProduct;

import android.net.Uri;

import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;

import java.util.ArrayList;

public class ExchangeProductPresenterImpl implements IExchangeProductPresenter {

    private IExchangeProductView exchangeProductView;
    private IExchangeProductModel exchangeProductModel;

    public ExchangeProductPresenterImpl(IExchangeProductView exchangeProductView) {
        this.exchangeProductView = exchangeProductView;
        // The model keeps this reference and reports every result to it.
        exchangeProductModel = new ExchangeProductModelImpl(this);
    }

    @Override
    public void getProductList(OrderBean orderBean) {
        exchangeProductView.showLoadingDialog();
        exchangeProductModel.getProductList(orderBean);
    }

    @Override
    public void getProductListSuccess(ArrayList<OrderProductBean> data) {
        // The product list is passed to the view as it was received.
        exchangeProductView.hideLoadingDialog();
        exchangeProductView.getProductListSuccess(data);
    }

    @Override
    public void getProductListFailure(String message) {
        exchangeProductView.hideLoadingDialog();
        exchangeProductView.getProductListFailure(message);
    }

    @Override
    public void saveRefund(String orderID, String specProID, String reason, ArrayList<Uri> pictures) {
        // As for a replacement, the dialog stays up through the background encoding and the upload.
        exchangeProductView.showLoadingDialog();
        exchangeProductModel.saveRefund(orderID, specProID, reason, pictures);
    }

    @Override
    public void saveReplace(String orderID, String specProID, String reason, ArrayList<Uri> pictures) {
        exchangeProductView.showLoadingDialog();
        // The Uri list is passed through untouched; reading and encoding happen in the model.
        exchangeProductModel.saveReplace(orderID, specProID, reason, pictures);
    }

    @Override
    public void saveRefundSuccess() {
        exchangeProductView.hideLoadingDialog();
        // The dialog is hidden before the view is told, so the view's own handling runs with the
        // dialog already gone.
        exchangeProductView.saveRefundSuccess();
    }

    @Override
    public void saveRefundFailure(String message) {
        // The failure message from the model goes to the view unchanged, after the dialog is
        // hidden.
        exchangeProductView.hideLoadingDialog();
        exchangeProductView.saveRefundFailure(message);
    }

    @Override
    public void saveReplaceSuccess() {
        exchangeProductView.hideLoadingDialog();
        exchangeProductView.saveReplaceSuccess();
    }

    @Override
    public void saveReplaceFailure(String message) {
        exchangeProductView.hideLoadingDialog();
        exchangeProductView.saveReplaceFailure(message);
    }
}
