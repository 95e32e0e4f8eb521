/*
 * Builds SQL for the combined sports summary by adding mileage and calories from the pedometer and
 * exercise bike tables for the same member and date. Each query method fills two %s slots with the
 * table names of the two single model instances via String.format. That is why the SQLite strftime
 * patterns are written with doubled percent signs. Each query leaves one ? parameter, the member
 * id, for the caller to bind.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.SportsSummary;

import com.dorrivex.Interface.Helper.ChartSQLiteOpenHelper;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.ExerciseBikeChartModelImpl;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartModel;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.Pedometer.PedometerChartModelImpl;

/**
 * Has no table of its own. Each query joins the pedometer table (t1) with the exercise bike table
 * (t2), read through getTableName.
 */
public class SportsSummaryChartModelImpl extends ChartSQLiteOpenHelper implements ISportsChartModel {

	/**
	 * Passes null as the table name because every query here names its tables through the format
	 * arguments.
	 */
	public SportsSummaryChartModelImpl() {
		super(null);
	}

	@Override
	protected String getWeekChartSQL() {
		// The WHERE clause is an inner join, so a day appears only if both tables hold a row for
		// it. startDay is the current day of month minus the weekday number plus one. For example,
		// on the 17th, a Wednesday (%w gives 3), startDay is 17 - 3 + 1 = 15, and the range covers
		// days 15 through 22.
		String sql = "SELECT"
				+ "(t1.mileage + t2.mileage) AS mileage, "
				+ "(t1.calories + t2.calories) AS calories, "
				+ "t1.day, "
				+ "(strftime('%%d') - strftime('%%w') + 1) AS startDay "
				+ "FROM %s AS t1, %s AS t2 "
				+ "WHERE t1.memberId = t2.memberId "
				+ "AND t1.year = t2.year "
				+ "AND t1.month = t2.month  "
				+ "AND t1.day = t2.day  "
				+ "AND t1.memberId = ? "
				+ "AND t1.year = strftime('%%Y') "
				+ "AND t1.month = strftime('%%m') "
				+ "AND t1.day BETWEEN startDay AND startDay + 7";
		String t1 = PedometerChartModelImpl.getIntance().getTableName();
		String t2 = ExerciseBikeChartModelImpl.getIntance().getTableName();
		// String.format turns each %% into a single %, so SQLite receives strftime('%Y') and the
		// other patterns unchanged.
		return String.format(sql, t1, t2);
	}

	@Override
	protected String getMonthChartSQL() {
		// Uses the same join as the week query but keeps every matching day of the current year
		// and month, giving one summed row per day.
		String sql = "SELECT"
				+ "(t1.mileage + t2.mileage) AS mileage, "
				+ "(t1.calories + t2.calories) AS calories, "
				+ "t1.day "
				+ "FROM %s AS t1, %s AS t2 "
				+ "WHERE t1.memberId = t2.memberId "
				+ "AND t1.year = t2.year "
				+ "AND t1.month = t2.month  "
				+ "AND t1.day = t2.day  "
				+ "AND t1.memberId = ? "
				+ "AND t1.year = strftime('%%Y') "
				+ "AND t1.month = strftime('%%m')";

		String t1 = PedometerChartModelImpl.getIntance().getTableName();
		String t2 = ExerciseBikeChartModelImpl.getIntance().getTableName();
		return String.format(sql, t1, t2);
	}

	@Override
	protected String getDayChartSQL() {
		// Also matches on hour, so each row is one hour of today in which both tables have an
		// entry, keyed by t1.hour.
		String sql = "SELECT "
				+ "t1.hour, "
				+ "(t1.mileage + t2.mileage) AS mileage, "
				+ "(t1.calories + t2.calories) AS calories "
				+ "FROM %s AS t1, %s AS t2 "
				+ "WHERE t1.memberId = t2.memberId "
				+ "AND t1.year = t2.year "
				+ "AND t1.month = t2.month "
				+ "AND t1.day = t2.day "
				+ "AND t1.hour = t2.hour "
				+ "AND t1.memberId = ? "
				+ "AND t1.year = strftime('%%Y') "
				+ "AND t1.month = strftime('%%m') "
				+ "AND t1.day = strftime('%%d')";

		String t1 = PedometerChartModelImpl.getIntance().getTableName();
		String t2 = ExerciseBikeChartModelImpl.getIntance().getTableName();
		return String.format(sql, t1, t2);
	}

}
