/*
 * Sends the logistics query for an order through HttpHelper and relays the answer to the presenter
 * it was built with. On success the presenter gets the LogisticBean unchanged, and on failure it
 * gets the message.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Logistics;

import com.dorrivex.Interface.Bean.LogisticBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class LogisticsModelImal implements ILogisticsModel {

    private ILogisticsPresenter logisticsPresenter;

    public LogisticsModelImal(ILogisticsPresenter logisticsPresenter) {
        this.logisticsPresenter = logisticsPresenter;
    }

    @Override
    public void checkLogistic(OrderBean orderBean) {
        // Only OrderID is read from orderBean, so orderBean must be non-null before any request is
        // made.
        HttpHelper.checkLogistic(orderBean.OrderID, new OnObjectCallBackListener<LogisticBean>() {
            @Override
            public void onSuccess(LogisticBean result) {
                logisticsPresenter.checkLogisticSuccess(result);
            }

            @Override
            public void onFailure(String message) {
                logisticsPresenter.checkLogisticFailure(message);
            }
        });
    }

}
