/*
 * Connects the product-review view to its model. Requests show the loading dialog and are handed
 * to the model, and each reply hides the dialog and then reaches the matching view callback. The
 * model is created in the constructor with this presenter as its callback target.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.CommentProduct;

import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;

import java.util.ArrayList;

public class CommentProductPresenterImpl implements ICommentProductPresenter {

    private ICommentProductView commentProductView;
    private ICommentProductModel commentProductModel;

    public CommentProductPresenterImpl(ICommentProductView commentProductView) {

        this.commentProductView = commentProductView;
        commentProductModel = new CommentProductModelImpl(this);
    }

    @Override
    public void getProductList(OrderBean orderBean) {
        // The dialog stays up until either getProductListSuccess or getProductListFailure is
        // called back.
        commentProductView.showLoadingDialog();
        commentProductModel.getProductList(orderBean);
    }

    @Override
    public void getProductListFailure(String message) {
        commentProductView.hideLoadingDialog();
        commentProductView.getProductListFailure(message);
    }

    @Override
    public void getProductListSuccess(ArrayList<OrderProductBean> data) {
        // The list from the model is handed to the view as it is, with no filtering here.
        commentProductView.hideLoadingDialog();
        commentProductView.getProductListSuccess(data);
    }

    @Override
    public void commentProduct(OrderProductBean orderProductBean) {
        // The dialog is closed only by commentProductSuccess or commentProductFailure.
        commentProductView.showLoadingDialog();
        commentProductModel.commentProduct(orderProductBean);
    }

    @Override
    public void commentProductSuccess() {
        commentProductView.hideLoadingDialog();
        commentProductView.commentProductSuccess();
    }

    @Override
    public void commentProductFailure(String message) {
        commentProductView.hideLoadingDialog();
        commentProductView.commentProductFailure(message);
    }
}
