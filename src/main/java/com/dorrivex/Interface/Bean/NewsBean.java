package com.dorrivex.Interface.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of news; totalPage gives how many pages exist.
 */
public class NewsBean {
	public int totalPage;
	public ArrayList<NewsItemBean> list;

	public static class NewsItemBean implements Serializable {
		public String url;  //详情页地址
		public String img;
		public String title;
		public String content;
		public String time;
	}
}
