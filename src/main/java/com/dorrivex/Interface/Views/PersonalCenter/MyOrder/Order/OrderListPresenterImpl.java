/*
 * Sits between the order screen and OrderListModelImpl. Each request method first shows the view's
 * loading dialog and then starts the model call. Each success or failure callback hides the dialog
 * and then forwards its data or message to the view method of the same name. The presenter keeps
 * no state beyond its two references, so results reach the view in whatever order the model
 * reports them.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;
import com.dorrivex.Interface.Bean.SimpleOrderBean;

import java.util.ArrayList;

public class OrderListPresenterImpl implements IOrderListPresenter {

    private IOrderListView orderListView;
    private IOrderListModel orderListModel;

    public OrderListPresenterImpl(IOrderListView orderListView) {

        this.orderListView = orderListView;
        // The model is created here with this as its callback target, so each presenter owns
        // exactly one model.
        this.orderListModel = new OrderListModelImpl(this);
    }

    @Override
    public void getOrderList() {
        // The dialog is shown before the request starts, so it is already visible if the model
        // answers at once. The matching hide happens only in the two callbacks.
        orderListView.showLoadingDialog();
        orderListModel.getOrderList();
    }


    @Override
    public void orderReturnList() {
        orderListView.showLoadingDialog();
        orderListModel.orderReturnList();
    }

    @Override
    public void orderReturnListFailure(String message) {
        // Hiding comes before forwarding, so the view handles the message after the dialog is
        // gone.
        orderListView.hideLoadingDialog();
        orderListView.orderReturnListFailure(message);
    }

    @Override
    public void orderReturnListSuccess(ArrayList<OrderReturnBean> data) {
        orderListView.hideLoadingDialog();
        orderListView.orderReturnListSuccess(data);
    }

    @Override
    public void getOrderListFailure(String message) {
        orderListView.hideLoadingDialog();
        orderListView.getOrderListFailure(message);
    }

    @Override
    public void getOrderListSuccess(ArrayList<OrderBean> data) {
        orderListView.hideLoadingDialog();
        orderListView.getOrderListSuccess(data);
    }

    @Override
    public void getPaymentType() {
        orderListView.showLoadingDialog();
        orderListModel.getPaymentType();
    }


    @Override
    public void getPaymentTypeSuccess(ArrayList<PaymentTypeBean> data) {
        orderListView.hideLoadingDialog();
        orderListView.getPaymentTypeSuccess(data);
    }

    @Override
    public void getPaymentTypeFailure(String message) {
        orderListView.hideLoadingDialog();
        orderListView.getPaymentTypeFailure(message);
    }

    @Override
    public void payOrder(OrderBean orderBean, PaymentTypeBean paymentTypeBean) {
        orderListView.showLoadingDialog();
        // Both beans are passed on untouched, and the model reads fields from each, so neither may
        // be null.
        orderListModel.payOrder(orderBean,paymentTypeBean);
    }

    @Override
    public void payOrderFailure(String message) {
        orderListView.hideLoadingDialog();
        orderListView.payOrderFailure(message);
    }

    @Override
    public void payOrderSuccess(SimpleOrderBean result) {
        orderListView.hideLoadingDialog();
        orderListView.payOrderSuccess(result);
    }

    @Override
    public void reminderDelivery(OrderBean orderBean) {
        orderListView.showLoadingDialog();
        orderListModel.reminderDelivery(orderBean);
    }

    @Override
    public void reminderDeliverySuccess() {
        // There is no payload; the view learns only that the reminder succeeded.
        orderListView.hideLoadingDialog();
        orderListView.reminderDeliverySuccess();
    }

    @Override
    public void reminderDeliveryFailure(String message) {
        orderListView.hideLoadingDialog();
        orderListView.reminderDeliveryFailure(message);
    }

    @Override
    public void confirmGetPro(OrderBean orderBean) {
        orderListView.showLoadingDialog();
        orderListModel.confirmGetPro(orderBean);
    }

    @Override
    public void confirmGetProSuccess() {
        orderListView.hideLoadingDialog();
        orderListView.confirmGetProSuccess();
    }

    @Override
    public void confirmGetProFaiure(String message) {
        // This forwards to the view method of the same name declared in IOrderListView.
        orderListView.hideLoadingDialog();
        orderListView.confirmGetProFaiure(message);
    }
}


/*
 * Presenter 只调用 View 和 Model 中的方法,不参与具体操作
 */
