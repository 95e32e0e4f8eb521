package com.dorrivex.Interface.Bean;

/**
 * 商品分类
 */
public class CategoryBean {
	public String CateID;
	public String CateName;  //分类名称
	public String CateTitle;  //分类副标题
	public String CateImg;  //分类图片
}
