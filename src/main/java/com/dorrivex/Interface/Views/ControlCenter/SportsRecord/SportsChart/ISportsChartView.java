/*
 * Marker type for chart views. It declares no methods.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart;

public interface ISportsChartView {
}
