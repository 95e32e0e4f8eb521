/*
 * One coupon with its number, name, value, note and validity range.
 */
package com.dorrivex.Interface.Bean;

/**
 * 优惠券
 */
public class CouponBean {
	public String CouponID;
	public String CouponNo;  //券号
	public String CouponName;
	public String remark;  //说明
	public String value;  //面值
	public String startTime;
	public String endTime;

	/**
	 * A missing date shows as the text null.
	 */
	public String getTimeLimit() {
		return startTime + " ~ " + endTime;
	}
}
