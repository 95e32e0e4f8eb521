/*
 * Declares the market data requests, whose results the implementation reports back through the
 * presenter.
 */
package com.dorrivex.Interface.Views.Market;

public interface IMarketModel {

	void loadBanner();

	void loadCategory();

	/**
	 * 获取预约电话
	 */
	void getTel();
}
