/*
 * Receives market results from the presenter through one method per outcome, matching the
 * presenter's callbacks. The loading dialog methods come from IBaseView, and the presenter calls
 * them around each request.
 */
package com.dorrivex.Interface.Views.Market;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.BannerBean;
import com.dorrivex.Interface.Bean.CategoryBean;
import com.dorrivex.Interface.Bean.PhoneListBean;

import java.util.ArrayList;

public interface IMarketView extends IBaseView {

	void onLoadedBanner(ArrayList<BannerBean> data);

	void onLoadedCategory(ArrayList<CategoryBean> data);

	void onLoadedFailure(String message);

	void onBannerFailure(String message);

	void getTelSuccess(PhoneListBean phoneListBean);

	void getTelFailure(String message);
}
