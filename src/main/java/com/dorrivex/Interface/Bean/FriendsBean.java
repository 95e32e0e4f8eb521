/*
 * One friend in a circle, shown by picture and nickname.
 */
package com.dorrivex.Interface.Bean;

/**
 * 圈友
 */
public class FriendsBean {
	public String header_img;
	public String nickname;
}
