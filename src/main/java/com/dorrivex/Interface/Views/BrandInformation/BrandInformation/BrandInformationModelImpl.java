/*
 * Fetches the information banner list through HttpHelper and forwards the outcome, either the list
 * or a failure message, to the presenter that created it.
 */
package com.dorrivex.Interface.Views.BrandInformation.BrandInformation;

import com.dorrivex.Interface.Bean.BannerBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;

import java.util.ArrayList;

public class BrandInformationModelImpl implements IBrandInformationModel {

	/**
	 * Back reference set once by the presenter's constructor; every result goes here, never
	 * straight to a view.
	 */
	private IBrandInformationPresenter brandInformationPresenter;

	public BrandInformationModelImpl(IBrandInformationPresenter brandInformationPresenter) {
		this.brandInformationPresenter = brandInformationPresenter;
	}

	@Override
	public void getBanners() {
		HttpHelper.getInformationBanner(new OnArrayCallBackListener<BannerBean>() {
			@Override
			public void onSuccess(ArrayList<BannerBean> data) {
				brandInformationPresenter.onBannerSuccess(data);
			}

			@Override
			public void onFailure(String message) {
				brandInformationPresenter.onBannerFailure(message);
			}
		});
	}
}
