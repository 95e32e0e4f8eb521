/*
 * One product review: who wrote it, when, its text and its score.
 */
package com.dorrivex.Interface.Bean;

/**
 * 商品评价
 */
public class CommentBean {
	public String header_img;
	public String name;
	public String Content;  //评价内容
	public String time;
	public float Score;  //评分
}
