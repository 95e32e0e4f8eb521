/*
 * Holds a bank card number and a payment transaction identifier, both as text.
 */
package com.dorrivex.Interface.Bean;

public class TnBean {
	public String card;//银行卡号
	public String tn;//支付唯一标识
}
