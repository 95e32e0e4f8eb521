/*
 * Presenter contract for saving logistics details on a return: one call starts the save, and a
 * success or failure callback reports its result.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.SetLogistics;

import com.dorrivex.Interface.Adapter.OrderReturnBean;

public interface ISetLogisticsPresenter {
    void saveRefundInfo(OrderReturnBean orderReturnBean, String companyName, String companyNo);

    void saveRefundInfoSuccess();

    void saveRefundInfoFailure(String message);
}
