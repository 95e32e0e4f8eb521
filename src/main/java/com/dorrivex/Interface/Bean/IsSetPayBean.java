/*
 * Whether a payment password is set; any value but 1 reads as no.
 */
package com.dorrivex.Interface.Bean;

/**
 * 是否设置了支付密码
 */
public class IsSetPayBean {
	public int isSet;  //0否1是

	public boolean isSet() {
		return isSet == 1;
	}
}
