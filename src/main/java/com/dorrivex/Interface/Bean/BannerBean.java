package com.dorrivex.Interface.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 轮播图
 */
public class BannerBean implements Serializable {
	public String img;  //图片地址
	public String ProID;
	public String CityID;
	public String HouseID;

	/**
	 * One banner per picture address, with nothing to open.
	 */
	public static ArrayList<BannerBean> parstArray(ArrayList<String> urls) {
		ArrayList<BannerBean> beans = new ArrayList<>();
		for (String url : urls) {
			BannerBean bean = new BannerBean();
			bean.img = url;
			beans.add(bean);
		}
		return beans;
	}
}
