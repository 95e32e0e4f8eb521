/*
 * The member's basic profile: name, contacts, sex, job, birthday, region, address, bound serial
 * and picture.
 */
package com.dorrivex.Interface.Bean;

/**
 * 基本资料
 */
public class BaseInfoBean {
	public String nickname;
	public String phone;
	public int sex;  //1为男，2为女
	public String profession;
	public String brith;  //生日
	public String region;  //地区
	public String address;  //收货地址
	public String serial;  //绑定的序列号
	public String email;
	public String header_img;
}
