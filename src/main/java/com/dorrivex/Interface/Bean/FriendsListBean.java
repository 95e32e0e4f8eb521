package com.dorrivex.Interface.Bean;

import java.util.ArrayList;

/**
 * One page of friends; totalPage gives how many pages exist.
 */
public class FriendsListBean {
	public int totalPage;
	public ArrayList<FriendsBean> list;
}
