/*
 * One bound bank card, known by its id, bank, type and last digits.
 */
package com.dorrivex.Interface.Bean;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankcardBean implements Serializable {
	public String CardID;
	public String bankName;  //银行名称
	public String card;  //卡号尾号
	public String CardType;  //卡类型
}
