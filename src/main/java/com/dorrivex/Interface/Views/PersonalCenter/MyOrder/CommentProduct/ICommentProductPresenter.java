/*
 * Presenter contract for the review screen: the view calls getProductList and commentProduct, and
 * the model reports back through the matching Success and Failure methods.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.CommentProduct;

import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;

import java.util.ArrayList;

public interface ICommentProductPresenter {
    void getProductList(OrderBean orderBean);

    void getProductListFailure(String message);

    void getProductListSuccess(ArrayList<OrderProductBean> data);

    void commentProduct(OrderProductBean orderProductBean);

    void commentProductSuccess();

    void commentProductFailure(String message);
}
