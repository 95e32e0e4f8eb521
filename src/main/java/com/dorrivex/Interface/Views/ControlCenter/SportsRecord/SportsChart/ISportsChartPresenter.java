/*
 * Chart presenter contract: setType selects a range by one of the TYPE constants, getChartBeans
 * returns that range's points, and getPointValueLabel formats a single point.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart;

import com.dorrivex.Interface.Bean.ChartBean;

public interface ISportsChartPresenter {

    int TYPE_DAY = 0;
    int TYPE_WEEK = 1;
    int TYPE_MONTH = 2;

    void setType(int pos);

    ChartBean[] getChartBeans();

    String getPointValueLabel(ChartBean chartBean);
}
