package com.dorrivex.Interface.Bean;

import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

/**
 * 我的运动任务
 */
public class MotionTaskBean {
	public String memberTaksId;
	public int type;  //任务类型 1 为计步器，2 为运动单车
	public int runNum;  //已完成
	public int step;  //目标步数
	public int timeout;  //目标时长

	/**
	 * Pedometer tasks aim at step; every other type at timeout.
	 */
	public int getTarget() {
		return type == TaskBean.TYPE_PEDOMETER ? step : timeout;
	}

	public String getProgress() {
		return runNum + "/" + getTarget();
	}

	public String getTaskNumber() {
		return ContextHelper.getString(type == TaskBean.TYPE_PEDOMETER ? R.string.format_type_pedometer : R.string.format_type_exercise_bike, getTarget());
	}
}
