package com.dorrivex.Interface.Bean;

/**
 * 图表上的一个点
 */
public class ChartBean {
	public float mileage;  //里程
	public float calories;  //卡路里
	public String label;  //横轴文字
	public String position;  //时间段

	public String getPosition() {
		return position;
	}

	/**
	 * The mileage of each point, in order.
	 */
	public static float[] getPointValues(ChartBean[] chartBeans) {
		float[] values = new float[chartBeans.length];
		for (int i = 0; i < chartBeans.length; i++) {
			values[i] = chartBeans[i].mileage;
		}
		return values;
	}
}
