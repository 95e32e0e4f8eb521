/*
 * Chart presenter for exercise bike data. It supplies the shared exercise bike model to the base
 * presenter and formats point labels from the bike format string resource.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike;

import com.dorrivex.Interface.Bean.ChartBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartModel;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartView;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.SportsChartPresenterImpl;

public class ExerciseBikeChartPresenterImpl extends SportsChartPresenterImpl {

    public ExerciseBikeChartPresenterImpl(ISportsChartView sportsChartView) {
        super(sportsChartView);
    }

    @Override
    protected ISportsChartModel getSportsChartModel() {
        // The base constructor calls this, so it relies only on static state and not on fields of
        // this subclass.
        return ExerciseBikeChartModelImpl.getIntance();
    }

    @Override
    public String getPointValueLabel(ChartBean chartBean) {
        // The format resource receives mileage first and calories second. Both must match the
        // placeholders in that order.
        return ContextHelper.getString(R.string.format_exercise_bike, chartBean.mileage, chartBean.calories);
    }
}
