package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ExchangeProduct;

import android.net.Uri;

import com.dorrivex.Interface.Bean.OrderBean;

import java.util.ArrayList;

public interface IExchangeProductModel {
    /**
     * 获取订单产品列表
     *
     * @param orderBean
     */
    void getProductList(OrderBean orderBean);

    /**
     * pictures may be null or empty, and the picture and suffix fields are then sent as null.
     */
    void saveRefund(String orderID, String specProID, String reason, ArrayList<Uri> pictures);

    /**
     * This takes the same input as saveRefund, and the pictures are likewise encoded off the main
     * thread.
     */
    void saveReplace(String orderID, String specProID, String reason, ArrayList<Uri> pictures);
}
