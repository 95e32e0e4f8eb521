/*
 * A lazily created chart model bound to the "ExerciseBike" table. Its day, week and month point
 * queries come from ChartSQLiteOpenHelper. DataUpdatePresenterImpl uses the same TABLE_NAME to
 * open this table through separate helper instances.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike;

import com.dorrivex.Interface.Helper.ChartSQLiteOpenHelper;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartModel;

public class ExerciseBikeChartModelImpl extends ChartSQLiteOpenHelper implements ISportsChartModel {

    public static final String TABLE_NAME = "ExerciseBike";

    private static ExerciseBikeChartModelImpl exerciseBikeChartModelImpl;

    private ExerciseBikeChartModelImpl() {
        super(TABLE_NAME);
    }

    /**
     * Builds the instance on the first call, then returns that same instance on every later call.
     */
    public static ExerciseBikeChartModelImpl getIntance() {
        if (exerciseBikeChartModelImpl == null) {
            exerciseBikeChartModelImpl = new ExerciseBikeChartModelImpl();
        }
        return exerciseBikeChartModelImpl;
    }

}
