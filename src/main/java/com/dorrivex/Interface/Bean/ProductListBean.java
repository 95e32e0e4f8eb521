/*
 * One page of product results, with totalPage giving the page count.
 */
package com.dorrivex.Interface.Bean;

import java.util.ArrayList;

public class ProductListBean {
	public int totalPage;          //总页数
	public ArrayList<ProductBean> list;
}
