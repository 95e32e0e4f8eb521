/*
 * Binds the shared chart presenter to the combined summary. The base class takes its model from
 * getSportsChartModel and its point labels from getPointValueLabel.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.SportsSummary;

import com.dorrivex.Interface.Bean.ChartBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartModel;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartView;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.SportsChartPresenterImpl;

public class SportsSummaryChartPresenterImpl extends SportsChartPresenterImpl {

	public SportsSummaryChartPresenterImpl(ISportsChartView sportsChartView) {
		super(sportsChartView);
	}

	@Override
	protected ISportsChartModel getSportsChartModel() {
		// Creates a new summary model on each call, whereas the pedometer presenter reuses one
		// instance.
		return new SportsSummaryChartModelImpl();
	}

	@Override
	public String getPointValueLabel(ChartBean chartBean) {
		// Labels points with the format_exercise_bike string, filled with the summed mileage and
		// calories.
		return ContextHelper.getString(R.string.format_exercise_bike, chartBean.mileage, chartBean.calories);
	}

}
