/*
 * Holds one address, that of the about or franchise page.
 */
package com.dorrivex.Interface.Bean;

/**
 * 关于/加盟介绍页面地址
 */
public class AboutBean {
	public String htmlUrl;
}
