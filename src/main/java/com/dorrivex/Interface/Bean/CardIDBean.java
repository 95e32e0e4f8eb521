/*
 * Carries only the id of a newly bound card.
 */
package com.dorrivex.Interface.Bean;

/**
 * 绑定银行卡后返回的卡id
 */
public class CardIDBean {
	public String CardID;
}
