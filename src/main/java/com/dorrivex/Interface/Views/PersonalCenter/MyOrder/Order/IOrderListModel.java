/*
 * Model contract for the order screen's six server actions. Every method returns void, and
 * outcomes go back through the presenter instead of return values.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order;

import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;

public interface IOrderListModel {
    /**
     * 获取订单列表
     */
    void getOrderList();

    void orderReturnList();

    void getPaymentType();

    void payOrder(OrderBean orderBean, PaymentTypeBean paymentTypeBean);

    void reminderDelivery(OrderBean orderBean);

    void confirmGetPro(OrderBean orderBean);


}
