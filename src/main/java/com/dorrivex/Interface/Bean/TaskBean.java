/*
 * An exercise task whose type picks the number that describes it: step count for pedometer tasks,
 * duration otherwise; getTaskName formats that number into a resource string.
 */
package com.dorrivex.Interface.Bean;

import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

public class TaskBean {
	public static final int TYPE_PEDOMETER = 1;//计步器
	public static final int TYPE_EXERCISE_BIKE = 2;//运动单车

	public String taskId;//任务ID
	public int type;//任务类型	1 为计步器，2 为运动单车
	public int step;//步数
	public int timeout;//时长
	public String calorie;//卡路里

	public int getTypeNumber() {
		// Any type other than TYPE_PEDOMETER, not just TYPE_EXERCISE_BIKE, falls back to timeout.
		return type == TYPE_PEDOMETER ? step : timeout;
	}

	/**
	 * 任务名称 计步器任务显示步数，其他显示时长
	 */
	public String getTaskName() {

		return ContextHelper.getString(type == TYPE_PEDOMETER ? R.string.format_type_pedometer : R.string.format_type_exercise_bike, getTypeNumber());

	}

}
