/*
 * One day's exercise figures, calorie and count as floats with the date text in timeBuck; toString
 * renders them as a brace-wrapped list.
 */
package com.dorrivex.Interface.Bean;

/**
 * 每天数据详情
 */
public class SprortsDayBean {

    public float calorie;    //卡路里
    public float runNum;     //跑步次数
    public String timeBuck;   //时间日期

    @Override
    public String toString() {
        return "{" +
                "calorie=" + calorie +
                ", runNum=" + runNum +
                ", timeBuck='" + timeBuck + '\'' +
                '}';
    }
}
