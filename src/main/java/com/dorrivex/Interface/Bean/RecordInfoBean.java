package com.dorrivex.Interface.Bean;

/**
 * 锻炼记录
 */
public class RecordInfoBean {

	/**
	 * Step and bike totals are floats, alongside the user's weight and height.
	 */
	public Step step;
	public Bike bike;

	public float weight;         //体重
	public float height;         //身高

	public class Step {
		public float calorie;      //卡路里总量
		public float runNum;      //步数
	}

	public class Bike {

		public float calorie;        //骑行卡路里总量
		public float distance;      //骑行公里
		public float timeout;        //骑行时长
	}


}
