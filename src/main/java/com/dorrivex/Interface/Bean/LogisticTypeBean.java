/*
 * One delivery method, with its id and display name.
 */
package com.dorrivex.Interface.Bean;

/**
 * 配送方式
 */
public class LogisticTypeBean {
	public String logisticID;
	public String name;
}
