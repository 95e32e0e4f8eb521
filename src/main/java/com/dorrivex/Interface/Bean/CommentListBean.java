package com.dorrivex.Interface.Bean;

import java.util.ArrayList;

/**
 * One page of comments; totalPage gives how many pages exist.
 */
public class CommentListBean {
	public int totalPage;
	public ArrayList<CommentBean> list;
}
