/*
 * Data-layer operations of the review screen: fetch an order's products and submit one product's
 * review.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.CommentProduct;

import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;

public interface ICommentProductModel {
    void getProductList(OrderBean orderBean);
    void commentProduct(OrderProductBean orderProductBean);
}
