/*
 * Connects the return-order view to ReturnOrderModelImpl. A request shows the loading dialog and
 * starts the fetch. Each callback hides the dialog and then forwards the data or message to the
 * view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ReturnOrder;

import com.dorrivex.Interface.Adapter.OrderReturnBean;

import java.util.ArrayList;

public class ReturnOrderPresenterImpl implements IReturnOrderPresenter {
    private IReturnOrderView returnOrderView;
    private IReturnOrderModel returnOrderModel;

    public ReturnOrderPresenterImpl(IReturnOrderView returnOrderView) {
        this.returnOrderView = returnOrderView;
        // Passing this presenter to the model is what routes the fetch results back into the two
        // callback methods below.
        returnOrderModel = new ReturnOrderModelImpl(this);
    }


    @Override
    public void orderReturnList() {
        returnOrderView.showLoadingDialog();
        returnOrderModel.orderReturnList();
    }

    @Override
    public void orderReturnListFailure(String message) {
        // Hiding first keeps the dialog from staying on screen after the view has shown the
        // failure.
        returnOrderView.hideLoadingDialog();
        returnOrderView.orderReturnListFailure(message);
    }

    @Override
    public void orderReturnListSuccess(ArrayList<OrderReturnBean> data) {
        returnOrderView.hideLoadingDialog();
        returnOrderView.orderReturnListSuccess(data);
    }
}
