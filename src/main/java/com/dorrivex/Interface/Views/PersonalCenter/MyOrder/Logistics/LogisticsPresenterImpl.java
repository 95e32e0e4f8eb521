/*
 * Mediates between the logistics view and its model. A query shows the view's loading dialog and
 * starts the model request. Either model callback hides the dialog and then passes the result or
 * message on to the view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Logistics;

import com.dorrivex.Interface.Bean.LogisticBean;
import com.dorrivex.Interface.Bean.OrderBean;

public class LogisticsPresenterImpl implements ILogisticsPresenter {

    private ILogisticsView logisticsView;
    private ILogisticsModel logisticsModel;

    public LogisticsPresenterImpl(ILogisticsView logisticsView) {
        this.logisticsView = logisticsView;
        // The model is given this presenter, so its HTTP callbacks arrive in checkLogisticSuccess
        // or checkLogisticFailure.
        this.logisticsModel = new LogisticsModelImal(this);
    }

    @Override
    public void checkLogistic(OrderBean orderBean) {
        logisticsView.showLoadingDialog();
        logisticsModel.checkLogistic(orderBean);
    }

    @Override
    public void checkLogisticSuccess(LogisticBean result) {
        // The dialog is hidden before the view handles the result, on success and failure alike.
        logisticsView.hideLoadingDialog();
        logisticsView.checkLogisticSuccess(result);
    }

    @Override
    public void checkLogisticFailure(String message) {
        logisticsView.hideLoadingDialog();
        logisticsView.checkLogisticFailure(message);
    }

}
