/*
 * View contract for the order screen: one success and one failure callback for each of the six
 * requests, plus the loading-dialog calls inherited from IBaseView. Failures carry only a message
 * string.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;
import com.dorrivex.Interface.Bean.SimpleOrderBean;

import java.util.ArrayList;

public interface IOrderListView extends IBaseView {
    void getOrderListSuccess(ArrayList<OrderBean> data);

    void getOrderListFailure(String message);

    void orderReturnListSuccess(ArrayList<OrderReturnBean> data);

    void orderReturnListFailure(String message);

    void getPaymentTypeSuccess(ArrayList<PaymentTypeBean> data);

    void getPaymentTypeFailure(String message);

    void payOrderSuccess(SimpleOrderBean result);

    void payOrderFailure(String message);

    /**
     * This takes no argument because the model drops the server's String reply before this point.
     */
    void reminderDeliverySuccess();

    void reminderDeliveryFailure(String message);

    void confirmGetProSuccess();

    void confirmGetProFaiure(String message);

}
