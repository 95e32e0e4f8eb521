/*
 * View contract that learns whether saving the return's logistics details succeeded or failed.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.SetLogistics;

import com.dorrivex.Interface.Base.IBaseView;

public interface ISetLogisticsView extends IBaseView {

    void saveRefundInfoSuccess();

    void saveRefundInfoFailure(String message);
}
