/*
 * Drives the market screen. Each request shows the loading dialog before asking the model, and
 * each success or failure callback hides it before passing the result to the view. After
 * categories arrive, the presenter also starts the banner load. So banners are fetched only after
 * a successful category load, unless loadBanner is called directly.
 */
package com.dorrivex.Interface.Views.Market;

import com.dorrivex.Interface.Bean.BannerBean;
import com.dorrivex.Interface.Bean.CategoryBean;
import com.dorrivex.Interface.Bean.PhoneListBean;

import java.util.ArrayList;

public class MarketPresenterImapl implements IMarketPresenter {

	private IMarketView marketView;
	private IMarketModel marketModel;

	public MarketPresenterImapl(IMarketView marketView) {
		this.marketView = marketView;

		// The model receives this presenter so its HTTP callbacks can report back here.
		this.marketModel = new MarketModelImpl(this);
	}

	@Override
	public void loadBanner() {
		this.marketView.showLoadingDialog();
		this.marketModel.loadBanner();
	}

	@Override
	public void onLoadedBanner(ArrayList<BannerBean> data) {
		this.marketView.hideLoadingDialog();
		this.marketView.onLoadedBanner(data);
	}

	@Override
	public void loadCategory() {
		this.marketView.showLoadingDialog();
		this.marketModel.loadCategory();
	}

	@Override
	public void onLoadedCategory(ArrayList<CategoryBean> data) {
		this.marketView.hideLoadingDialog();
		this.marketView.onLoadedCategory(data);

		// Chains the banner request after categories, which shows the dialog again. If the
		// category load fails, no banner request is made.
		loadBanner();
	}

	@Override
	public void onLoadedFailure(String message) {
		this.marketView.hideLoadingDialog();
		this.marketView.onLoadedFailure(message);
	}

	@Override
	public void onBannerFailure(String message) {
		this.marketView.hideLoadingDialog();
		this.marketView.onBannerFailure(message);

	}

	@Override
	public void getTel() {
		this.marketView.showLoadingDialog();
		this.marketModel.getTel();

	}

	@Override
	public void getTelSuccess(PhoneListBean result) {
		this.marketView.hideLoadingDialog();
		this.marketView.getTelSuccess(result);
	}

	@Override
	public void getTelFailure(String message) {
		this.marketView.hideLoadingDialog();
		this.marketView.getTelFailure(message);
	}

}
