/*
 * Result callbacks the review screen implements; the loading dialog methods come from IBaseView
 * and are driven by the presenter around each request.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.CommentProduct;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.OrderProductBean;

import java.util.ArrayList;

public interface ICommentProductView extends IBaseView {

    void getProductListFailure(String message);

    void getProductListSuccess(ArrayList<OrderProductBean> data);

    void commentProductSuccess();

    void commentProductFailure(String message);
}
