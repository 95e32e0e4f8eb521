/*
 * Sends the three market requests through HttpHelper and routes each callback to the matching
 * presenter method, so the presenter handles all results and the dialog state. It keeps no data of
 * its own; its only state is the presenter reference given at construction.
 */
package com.dorrivex.Interface.Views.Market;

import com.dorrivex.Interface.Bean.BannerBean;
import com.dorrivex.Interface.Bean.CategoryBean;
import com.dorrivex.Interface.Bean.PhoneListBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.ArrayList;

public class MarketModelImpl implements IMarketModel {

	private IMarketPresenter marketPresenter;

	public MarketModelImpl(IMarketPresenter marketPresenter) {
		this.marketPresenter = marketPresenter;
	}

	@Override
	public void loadBanner() {
		HttpHelper.getProductCategoryBanner(new OnArrayCallBackListener<BannerBean>() {
			@Override
			public void onFailure(String message) {
				// Banner failures use their own presenter method so the view can tell them apart
				// from category failures.
				marketPresenter.onBannerFailure(message);
			}

			@Override
			public void onSuccess(ArrayList<BannerBean> data) {
				marketPresenter.onLoadedBanner(data);
			}
		});
	}

	@Override
	public void loadCategory() {
		HttpHelper.getCategory(new OnArrayCallBackListener<CategoryBean>() {

			@Override
			public void onFailure(String message) {
				// Category failures go to the general onLoadedFailure path.
				marketPresenter.onLoadedFailure(message);
			}

			@Override
			public void onSuccess(ArrayList<CategoryBean> data) {
				marketPresenter.onLoadedCategory(data);
			}

		});
	}

	@Override
	public void getTel() {
		HttpHelper.getTel(new OnObjectCallBackListener<PhoneListBean>() {
			@Override
			public void onSuccess(PhoneListBean result) {
				// Passes the phone list object through unchanged; the presenter hands it on to the
				// view.
				marketPresenter.getTelSuccess(result);
			}

			@Override
			public void onFailure(String message) {
				marketPresenter.getTelFailure(message);
			}
		});
	}
}
