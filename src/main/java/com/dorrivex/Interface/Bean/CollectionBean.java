/*
 * Tells whether an item is collected; any nonzero isCollect counts, not only 1.
 */
package com.dorrivex.Interface.Bean;

/**
 * 收藏结果
 */
public class CollectionBean {
	private int isCollect;  //是否收藏 0为未收藏

	public boolean isCollect() {
		return isCollect != 0;
	}
}
