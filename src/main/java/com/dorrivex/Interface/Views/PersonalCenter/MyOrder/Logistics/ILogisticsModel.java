/*
 * Contract for fetching an order's logistics, reported back through the presenter.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Logistics;

import com.dorrivex.Interface.Bean.OrderBean;

public interface ILogisticsModel {
    void checkLogistic(OrderBean orderBean);
}
