/*
 * View contract that receives a logistics query's outcome, plus the loading-dialog calls inherited
 * from IBaseView.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Logistics;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.LogisticBean;

public interface ILogisticsView extends IBaseView {
    void checkLogisticSuccess(LogisticBean result);

    void checkLogisticFailure(String message);
}
