/*
 * Pairs each market request with the callbacks the model calls on its outcome. Banner and category
 * loads have separate failure paths, and the phone request has its own success and failure pair.
 */
package com.dorrivex.Interface.Views.Market;

import com.dorrivex.Interface.Bean.BannerBean;
import com.dorrivex.Interface.Bean.CategoryBean;
import com.dorrivex.Interface.Bean.PhoneListBean;

import java.util.ArrayList;

public interface IMarketPresenter {

	void loadBanner();

	void onLoadedBanner(ArrayList<BannerBean> data);

	void loadCategory();

	void onLoadedCategory(ArrayList<CategoryBean> data);

	/**
	 * Reports a category load failure; banner failures go to onBannerFailure instead.
	 */
	void onLoadedFailure(String message);

	void onBannerFailure(String message);

	void getTel();

	void getTelSuccess(PhoneListBean phoneListBean);

	void getTelFailure(String message);
}
