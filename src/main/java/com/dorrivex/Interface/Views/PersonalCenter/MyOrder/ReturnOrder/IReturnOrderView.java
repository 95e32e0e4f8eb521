/*
 * View contract for the return-order screen, which receives either the fetched list or a failure
 * message, besides the base view's loading-dialog calls.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ReturnOrder;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Base.IBaseView;

import java.util.ArrayList;

public interface IReturnOrderView extends IBaseView {

    void orderReturnListFailure(String message);

    void orderReturnListSuccess(ArrayList<OrderReturnBean> data);


}
