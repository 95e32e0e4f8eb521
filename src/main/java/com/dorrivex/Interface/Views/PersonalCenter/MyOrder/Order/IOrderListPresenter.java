/*
 * Presenter contract for the order screen, grouped in threes. Each group has a request method the
 * view calls, then a success and a failure method the model calls when that request ends. Each
 * group matches one IOrderListModel request and one pair of IOrderListView callbacks.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;
import com.dorrivex.Interface.Bean.SimpleOrderBean;

import java.util.ArrayList;

public interface IOrderListPresenter {

    /**
     * 获取订单列表
     */
    void getOrderList();

    void getOrderListSuccess(ArrayList<OrderBean> data);

    void getOrderListFailure(String message);

    void orderReturnList();

    void orderReturnListSuccess(ArrayList<OrderReturnBean> data);

    void orderReturnListFailure(String message);

    void getPaymentType();

    void getPaymentTypeSuccess(ArrayList<PaymentTypeBean> data);

    void getPaymentTypeFailure(String message);

    void payOrder(OrderBean orderBean, PaymentTypeBean paymentTypeBean);

    void payOrderSuccess(SimpleOrderBean result);

    void payOrderFailure(String message);

    void reminderDelivery(OrderBean orderBean);

    /**
     * Reminder and confirmation successes carry no data; only the fact that they succeeded is
     * passed on.
     */
    void reminderDeliverySuccess();

    void reminderDeliveryFailure(String message);

    void confirmGetPro(OrderBean orderBean);

    void confirmGetProSuccess();

    void confirmGetProFaiure(String message);

}
