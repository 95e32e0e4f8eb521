package com.dorrivex.Interface.Bean;

/**
 * 单车骑行任务
 */
public class AssignmentBean {
	public String rule;  //规则
	public int finish;  //已完成
	public int total;  //总目标
	public Day today;
	public Day tomorrow;

	public static class Day {
		public int distance;  //已骑行
		public int obj;  //目标
	}
}
