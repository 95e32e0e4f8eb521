package com.dorrivex.Interface.Bean;

import java.util.ArrayList;

/**
 * One page of messages; totalPage gives how many pages exist.
 */
public class MessageListBean {
	public int totalPage;
	public ArrayList<MessageBean> list;
}
