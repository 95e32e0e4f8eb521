/*
 * Keeps one lazily created chart store bound to the Pedometer table. Callers reach it through
 * getIntance, and the summary model reads its table name from this instance.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.Pedometer;

import com.dorrivex.Interface.Helper.ChartSQLiteOpenHelper;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartModel;

public class PedometerChartModelImpl extends ChartSQLiteOpenHelper implements ISportsChartModel {

	public static final String TABLE_NAME = "Pedometer";// 表名

	public static final float STEP = 0.667f; // 步长

	private PedometerChartModelImpl() {
		super(TABLE_NAME);
	}

	private static PedometerChartModelImpl pedometerChartModelImpl;

	/**
	 * The first call creates the instance, and every later call returns that same object.
	 */
	public static ChartSQLiteOpenHelper getIntance() {
		if (pedometerChartModelImpl == null)
			pedometerChartModelImpl = new PedometerChartModelImpl();
		return pedometerChartModelImpl;
	}
}
