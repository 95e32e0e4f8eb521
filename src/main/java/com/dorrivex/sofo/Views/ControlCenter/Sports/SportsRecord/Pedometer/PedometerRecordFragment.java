/*
 * Specialises the shared sports record fragment by overriding its presenter hook, so the inherited
 * screen is driven by a pedometer chart presenter.
 */
package com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord.Pedometer;

import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartPresenter;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartView;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.Pedometer.PedometerChartPresenterImpl;
import com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord.SportsRecordFragment;

public class PedometerRecordFragment extends SportsRecordFragment {

    @Override
    protected ISportsChartPresenter getSportsChartPresenter(ISportsChartView sportsChartView) {
        // Each call builds a fresh presenter wired to the chart view it is given; no instance is
        // kept here.
        return new PedometerChartPresenterImpl(sportsChartView);
    }
}
