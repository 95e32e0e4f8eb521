/*
 * Model contract for saving a return's logistics company name and number.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.SetLogistics;

import com.dorrivex.Interface.Adapter.OrderReturnBean;

public interface ISetLogisticsModel {
    void saveRefundInfo(OrderReturnBean orderReturnBean, String companyName, String companyNo);
}
