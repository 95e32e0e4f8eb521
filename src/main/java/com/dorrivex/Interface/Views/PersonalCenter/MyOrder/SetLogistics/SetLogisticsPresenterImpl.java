/*
 * Connects the logistics view to SetLogisticsModelImpl. Saving shows the loading dialog and hands
 * the bean, company name and number to the model. Each outcome hides the dialog before notifying
 * the view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.SetLogistics;

import com.dorrivex.Interface.Adapter.OrderReturnBean;

public class SetLogisticsPresenterImpl implements ISetLogisticsPresenter {
    private ISetLogisticsView setLogisticsView;
    private ISetLogisticsModel setLogisticsModel;

    public SetLogisticsPresenterImpl(ISetLogisticsView setLogisticsView) {
        this.setLogisticsView = setLogisticsView;
        setLogisticsModel = new SetLogisticsModelImpl(this);
    }

    @Override
    public void saveRefundInfo(OrderReturnBean orderReturnBean, String companyName, String companyNo) {
        // The dialog is shown before the model call, so the dialog is already visible when a
        // callback hides it.
        setLogisticsView.showLoadingDialog();
        setLogisticsModel.saveRefundInfo(orderReturnBean, companyName, companyNo);
    }

    @Override
    public void saveRefundInfoSuccess() {
        setLogisticsView.hideLoadingDialog();
        setLogisticsView.saveRefundInfoSuccess();
    }

    @Override
    public void saveRefundInfoFailure(String message) {
        // The failure message comes from the HTTP listener and reaches the view as it is.
        setLogisticsView.hideLoadingDialog();
        setLogisticsView.saveRefundInfoFailure(message);
    }
}
