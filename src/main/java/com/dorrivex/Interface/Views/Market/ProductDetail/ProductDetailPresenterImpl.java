/*
 * Drives the product page. Every request method shows the view's loading dialog and starts one
 * model call. Every model callback hides the dialog and forwards the result or failure message to
 * the same-named view method. The presenter builds its own ProductDetailModelImapl with this, so
 * model and presenter reference each other and all results return here. One dialog is shared, so
 * overlapping requests, such as loading info and comments together, each call showLoadingDialog
 * and the first to finish calls hideLoadingDialog.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail;

import com.dorrivex.Interface.Bean.CollectionBean;
import com.dorrivex.Interface.Bean.CommentBean;
import com.dorrivex.Interface.Bean.ProductDetailBean;

import java.util.ArrayList;

public class ProductDetailPresenterImpl implements IProductDetailPresenter {
    private IProductDetailView productDetailView;
    private IProductDetailModel productDetailModel;

    public ProductDetailPresenterImpl(IProductDetailView productDetailView) {
        this.productDetailView = productDetailView;
        // Passing this lets the model call the on-methods below once its requests finish.
        this.productDetailModel = new ProductDetailModelImapl(this);
    }

    @Override
    public void loadProductDetail(String productId, String cityID, String houseID) {
        // The dialog is shown before the model call, so a callback that arrives at once still
        // finds it open to hide. hideLoadingDialog runs in onProductDeatilSuccess or
        // onInfoFailure.
        productDetailView.showLoadingDialog();
        productDetailModel.getInfo(productId, cityID, houseID);
    }

    @Override
    public void onProductDeatilSuccess(ProductDetailBean result) {
        productDetailView.hideLoadingDialog();
        productDetailView.onProductDeatilSuccess(result);
    }

    @Override
    public void loadCommodityEvaluation(String productId, int page, int limit) {
        productDetailView.showLoadingDialog();
        // Each page request shows the dialog again, so loading page 2 then page 3 makes two show
        // calls, each matched by one hide when its callback arrives.
        productDetailModel.getComment(productId, page, limit);
    }

    @Override
    public void onCommantLoaded(ArrayList<CommentBean> data, int totalPage) {
        productDetailView.hideLoadingDialog();
        // data and totalPage pass through exactly as the model unpacked them from the comment
        // page.
        productDetailView.onCommantLoaded(data, totalPage);
    }

    @Override
    public void collection(String productId) {
        productDetailView.showLoadingDialog();
        // Collection shares the dialog with the other requests; its outcome arrives in
        // onCollectionChange or onCollectionFailure.
        productDetailModel.collection(productId);
    }

    @Override
    public void onCollectionChange(CollectionBean result) {
        productDetailView.hideLoadingDialog();
        productDetailView.onCollectionChange(result);
    }

    @Override
    public void onInfoFailure(String message) {
        // Failure handlers mirror the success ones: hide first, then forward the message string as
        // received.
        productDetailView.hideLoadingDialog();
        productDetailView.onInfoFailure(message);
    }

    @Override
    public void onCommentFailure(String message) {
        productDetailView.hideLoadingDialog();
        productDetailView.onCommentFailure(message);
    }

    @Override
    public void onCollectionFailure(String message) {
        productDetailView.hideLoadingDialog();
        productDetailView.onCollectionFailure(message);
    }

    @Override
    public void addShopCart(String houseID, ProductDetailBean.Spec spac) {
        // spac is handed on unchecked; the model reads its specID and number, so a null spec fails
        // there, after the dialog is already shown.
        productDetailView.showLoadingDialog();
        productDetailModel.addShopCart(houseID, spac);
    }

    @Override
    public void onAddShopCartSuccess() {
        productDetailView.hideLoadingDialog();
        productDetailView.onAddShopCartSuccess();
    }

    @Override
    public void onAddShopCartFailure(String message) {
        productDetailView.hideLoadingDialog();
        productDetailView.onAddShopCartFailure(message);
    }

    @Override
    public void getProDetail(String productId) {
        productDetailView.showLoadingDialog();
        // getProDetail has its own callback pair, independent of loadProductDetail, so both can
        // run for the same product and each hides the dialog when it ends.
        productDetailModel.getProDetail(productId);
    }

    @Override
    public void onGetProDetailFailure(String message) {
        productDetailView.hideLoadingDialog();
        productDetailView.onGetProDetailFailure(message);
    }

    @Override
    public void onGetProDetailSuccess(ArrayList<String> data) {
        productDetailView.hideLoadingDialog();
        productDetailView.onGetProDetailSuccess(data);
    }
}
