/*
 * Runs the order screen's server requests through HttpHelper. Each listener's onSuccess or
 * onFailure becomes the matching callback on the presenter passed to the constructor. List
 * requests use OnArrayCallBackListener and hand the ArrayList on unchanged, while single-result
 * requests use OnObjectCallBackListener. Order-specific requests read only OrderID from the given
 * OrderBean.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;
import com.dorrivex.Interface.Bean.SimpleOrderBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.ArrayList;

public class OrderListModelImpl implements IOrderListModel {

    /**
     * This presenter receives every result; the constructor is its only assignment.
     */
    private IOrderListPresenter orderPresenter;

    public OrderListModelImpl(IOrderListPresenter orderPresenter) {
        this.orderPresenter = orderPresenter;
    }

    @Override
    public void getOrderList() {

        // The first argument is the constant 1, so every call sends the same value. The returned
        // list reaches the presenter as received.
        HttpHelper.getOrderList(1, new OnArrayCallBackListener<OrderBean>() {

            @Override
            public void onFailure(String message) {
                orderPresenter.getOrderListFailure(message);
            }

            @Override
            public void onSuccess(ArrayList<OrderBean> data) {
                orderPresenter.getOrderListSuccess(data);
            }
        });
    }

    @Override
    public void orderReturnList() {

        // No request parameters are sent; the OrderReturnBean list is forwarded as received.
        HttpHelper.orderReturnList(new OnArrayCallBackListener<OrderReturnBean>() {
            @Override
            public void onFailure(String message) {
                orderPresenter.orderReturnListFailure(message);
            }

            @Override
            public void onSuccess(ArrayList<OrderReturnBean> data) {
                orderPresenter.orderReturnListSuccess(data);
            }
        });
    }

    @Override
    public void getPaymentType() {
        // The PaymentTypeBean items in this list are the type payOrder expects as its second
        // argument.
        HttpHelper.getPayment(new OnArrayCallBackListener<PaymentTypeBean>() {
            @Override
            public void onSuccess(ArrayList<PaymentTypeBean> data) {
                orderPresenter.getPaymentTypeSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                orderPresenter.getPaymentTypeFailure(message);
            }
        });
    }

    @Override
    public void payOrder(OrderBean orderBean, PaymentTypeBean paymentTypeBean) {

        // The order ID, the payment type's code and its password (balance only) are sent, so both
        // beans must be non-null.
        HttpHelper.payOrder(orderBean.OrderID,paymentTypeBean.code, paymentTypeBean.password, new OnObjectCallBackListener<SimpleOrderBean>() {
            @Override
            public void onFailure(String message) {
                orderPresenter.payOrderFailure(message);
            }

            @Override
            public void onSuccess(SimpleOrderBean result) {
                // The SimpleOrderBean from the server is passed on as it is.
                orderPresenter.payOrderSuccess(result);
            }
        });
    }

    @Override
    public void reminderDelivery(OrderBean orderBean) {
        // orderBean must be non-null because OrderID is read before the call. The server's String
        // reply is dropped, so the presenter learns only that the call succeeded.
        HttpHelper.reminderDelivery(orderBean.OrderID, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                orderPresenter.reminderDeliverySuccess();
            }

            @Override
            public void onFailure(String message) {
                orderPresenter.reminderDeliveryFailure(message);
            }
        });
    }

    @Override
    public void confirmGetPro(OrderBean orderBean) {
        // This follows the same shape as reminderDelivery: OrderID is sent, the String reply is
        // ignored, and a failure goes to confirmGetProFaiure.
        HttpHelper.confirmGetPro(orderBean.OrderID, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                orderPresenter.confirmGetProSuccess();
            }

            @Override
            public void onFailure(String message) {
                orderPresenter.confirmGetProFaiure(message);
            }
        });
    }

}
