/*
 * Presenter contract for the return-order list: one call starts the fetch, and a success or
 * failure callback reports its result.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ReturnOrder;

import com.dorrivex.Interface.Adapter.OrderReturnBean;

import java.util.ArrayList;

public interface IReturnOrderPresenter {
    void orderReturnList();

    void orderReturnListFailure(String message);

    void orderReturnListSuccess(ArrayList<OrderReturnBean> data);
}
