/*
 * Fetches the return-order list through HttpHelper. It relays the listener's success data or
 * failure message unchanged to the presenter passed to the constructor.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ReturnOrder;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;

import java.util.ArrayList;

public class ReturnOrderModelImpl implements IReturnOrderModel {
    private IReturnOrderPresenter returnOrderPresenter;

    public ReturnOrderModelImpl(IReturnOrderPresenter returnOrderPresenter) {
        this.returnOrderPresenter = returnOrderPresenter;
    }


    @Override
    public void orderReturnList() {
        // No empty-list check happens here, unlike the album model, so an empty success list still
        // reaches the presenter as a success.
        HttpHelper.orderReturnList(new OnArrayCallBackListener<OrderReturnBean>() {
            @Override
            public void onSuccess(ArrayList<OrderReturnBean> data) {
                returnOrderPresenter.orderReturnListSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                returnOrderPresenter.orderReturnListFailure(message);
            }
        });
    }
}
