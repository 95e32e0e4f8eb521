/*
 * Drives banner loading for a view: loadBanner shows the loading dialog and asks its own model for
 * banners, and the model's success or failure callback hides the dialog before passing the list or
 * message to the view.
 */
package com.dorrivex.Interface.Views.BrandInformation.BrandInformation;

import com.dorrivex.Interface.Bean.BannerBean;

import java.util.ArrayList;

public class BrandInformationPresenterImpl implements IBrandInformationPresenter {

	private IBrandInformationView brandInformationView;
	private IBrandInformationModel brandInformationModel;

	public BrandInformationPresenterImpl(IBrandInformationView brandInformationView) {
		this.brandInformationView = brandInformationView;
		// Passing this lets the model report back; each presenter owns one model.
		this.brandInformationModel = new BrandInformationModelImpl(this);
	}

	@Override
	public void loadBanner() {
		brandInformationView.showLoadingDialog();
		brandInformationModel.getBanners();
	}

	@Override
	public void onBannerSuccess(ArrayList<BannerBean> data) {
		brandInformationView.hideLoadingDialog();
		brandInformationView.onBannerSuccess(data);
	}

	@Override
	public void onBannerFailure(String message) {
		brandInformationView.hideLoadingDialog();
		brandInformationView.onBannerFailure(message);
	}
}
