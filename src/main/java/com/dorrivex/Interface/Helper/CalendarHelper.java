package com.dorrivex.Interface.Helper;

import java.util.Calendar;

/**
 * 日期计算类
 */
public class CalendarHelper {

	/**
	 * 获取日历的年份
	 * @return 年
	 */
	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * 获取日历的月份 （如果获取中文月份+1）
	 *
	 * @return 月
	 */
	public static int getMonth() {
		// Zero-based: January is 0.
		return Calendar.getInstance().get(Calendar.MONTH);
	}

	/**
	 * 获取周的开始日期
	 * @return 周的开始日期
	 */
	public static int getWeekStartDay() {
		Calendar calendar = Calendar.getInstance();
		// DAY_OF_WEEK counts from Sunday (1) in every locale; Monday becomes 1 and Sunday 7.
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (weekDay == 0) {
			weekDay = 7;
		}
		int monthDay = calendar.get(Calendar.DAY_OF_MONTH);//获取月份中的某一天
		return monthDay - weekDay + 1;
	}

	/**
	 * 获取日历的天数
	 * @return 天数
	 */
	public static int getDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取当前月份的天数
	 * @return 天数
	 */
	public static int getMonthCount() {
		// Days in the current month, for example 29 in a leap-year February.
		return Calendar.getInstance().getActualMaximum(Calendar.DATE);
	}

	/**
	 * 获取当前小时 24小时为计时单位
	 * @return 小时
	 */
	public static int getHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}
}
