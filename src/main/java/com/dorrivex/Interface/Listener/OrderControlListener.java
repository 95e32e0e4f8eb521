/*
 * Actions an order screen hands to its host. They cover follow-up calls on one order, reloading
 * the order list, opening related screens, and filling in logistics details for a return record.
 */
package com.dorrivex.Interface.Listener;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Bean.OrderBean;

public interface OrderControlListener {
    void reminderDelivery(OrderBean orderBean);

    void takeDelivery(OrderBean orderBean);

    void payOrder(OrderBean orderBean);

    void appraiseProduct(OrderBean orderBean);

    void getOrderList();

    void gotoLogisticsActivity(OrderBean orderBean);

    void gotoExchangeProduct(OrderBean orderBean);

    void gotoProductDetail(OrderBean.Product orderBean);

    void setLogisticsInformation(OrderReturnBean returnBean);
}
