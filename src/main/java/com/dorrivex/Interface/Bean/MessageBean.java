/*
 * One message: title, text, send time, sender picture, and the read and friend request flags.
 */
package com.dorrivex.Interface.Bean;

/**
 * 消息
 */
public class MessageBean {
	public String messageID;
	public String title;
	public String content;
	public String sendTime;
	public String header_img;
	public int readStatus;  //1为已读
	public int addStatus;  //好友请求 0为未接受
}
