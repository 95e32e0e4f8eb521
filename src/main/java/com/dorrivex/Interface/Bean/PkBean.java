package com.dorrivex.Interface.Bean;

/**
 * All activity values are kept as strings; only percent is numeric.
 */
public class PkBean {

	public float percent;

	public String step;  //走步数

	public String runNum;  //奔跑次数

	public String bike;  //单车骑行

	public String calorie;  //卡路里

	public String distance;  //距离

	public String timeout;  //时间

}
