/*
 * Presenter contract for logistics: the view calls checkLogistic, and the model reports the
 * outcome through the success or failure method.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Logistics;

import com.dorrivex.Interface.Bean.LogisticBean;
import com.dorrivex.Interface.Bean.OrderBean;

public interface ILogisticsPresenter {
    void checkLogistic(OrderBean orderBean);

    void checkLogisticSuccess(LogisticBean result);

    void checkLogisticFailure(String message);
}
