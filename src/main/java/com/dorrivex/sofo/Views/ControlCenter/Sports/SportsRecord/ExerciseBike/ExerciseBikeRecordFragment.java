/*
 * Plugs the exercise-bike chart presenter into the shared record screen, so the day, week and
 * month pages inherited from SportsRecordFragment each chart exercise-bike data.
 */
package com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord.ExerciseBike;

import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.ExerciseBikeChartPresenterImpl;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartPresenter;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartView;
import com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord.SportsRecordFragment;

public class ExerciseBikeRecordFragment extends SportsRecordFragment {
    @Override
    protected ISportsChartPresenter getSportsChartPresenter(ISportsChartView sportsChartView) {
        // Called once for each page the pager creates. Every page gets its own presenter bound to
        // that page's chart.
        return new ExerciseBikeChartPresenterImpl(sportsChartView);
    }
}
