/*
 * Binds the shared chart presenter to pedometer data. The base class asks getSportsChartModel for
 * its model, here the single pedometer instance, and asks getPointValueLabel for the text shown at
 * each chart point.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.Pedometer;

import com.dorrivex.Interface.Bean.ChartBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartModel;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartView;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.SportsChartPresenterImpl;

public class PedometerChartPresenterImpl extends SportsChartPresenterImpl {

	public PedometerChartPresenterImpl(ISportsChartView sportsChartView) {
		super(sportsChartView);
	}

	@Override
	protected ISportsChartModel getSportsChartModel() {
		return PedometerChartModelImpl.getIntance();
	}

	@Override
	public String getPointValueLabel(ChartBean chartBean) {
		// Fills the format_pedometer string with the point's mileage and calories, in that order.
		return ContextHelper.getString(R.string.format_pedometer, chartBean.mileage, chartBean.calories);
	}

}
