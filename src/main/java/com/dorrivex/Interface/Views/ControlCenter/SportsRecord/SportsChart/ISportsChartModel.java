/*
 * Returns chart points for a day, a week or a month range.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart;

import com.dorrivex.Interface.Bean.ChartBean;

public interface ISportsChartModel {
    ChartBean[] getDayPointValues();

    ChartBean[] getWeekPointValues();

    ChartBean[] getMonthPointValues();
}
