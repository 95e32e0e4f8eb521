package com.dorrivex.Interface.Bean;

/**
 * Avatar, nickname, step count and riding time for one user.
 */
public class TopBean {

	public String header_img;//头像
	public String nickname;//昵称
	public int runNum;    //步数
	public int timeout;    //骑行时长
}
