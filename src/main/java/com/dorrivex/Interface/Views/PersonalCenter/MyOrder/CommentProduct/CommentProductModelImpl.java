/*
 * Performs the two network calls of the product-review screen through HttpHelper: loading an
 * order's products and posting a review for one product. Each listener outcome is forwarded as a
 * success or failure call on the presenter given at construction, and no other state is kept.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.CommentProduct;

import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.ArrayList;

public class CommentProductModelImpl implements ICommentProductModel{

    private ICommentProductPresenter commentProductPresenter;

    public CommentProductModelImpl(ICommentProductPresenter commentProductPresenter){
        this.commentProductPresenter = commentProductPresenter;
    }

    @Override
    public void getProductList(OrderBean orderBean) {
        // Only the order's ID is sent; a null orderBean throws before any request is made.
        HttpHelper.getProductList(orderBean.OrderID, new OnArrayCallBackListener<OrderProductBean>() {
            @Override
            public void onFailure(String msg) {
                commentProductPresenter.getProductListFailure(msg);
            }

            @Override
            public void onSuccess(ArrayList<OrderProductBean> data) {
                commentProductPresenter.getProductListSuccess(data);
            }
        });
    }

    @Override
    public void commentProduct(OrderProductBean orderProductBean) {

        // The order ID, product ID, spec product ID, score, price and content all come from the
        // one bean, so its fields must be set before this call. The server's reply string is not
        // passed on.
        HttpHelper.commentProduct(orderProductBean.OrderID, orderProductBean.ProID, orderProductBean.SpecProID,
                orderProductBean.Score, orderProductBean.Price, orderProductBean.Content, new OnObjectCallBackListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        commentProductPresenter.commentProductSuccess();
                    }

                    @Override
                    public void onFailure(String message) {
                        commentProductPresenter.commentProductFailure(message);
                    }
                });
    }
}
