/*
 * loadBanner starts a banner request; the two callbacks receive its list or failure message.
 */
package com.dorrivex.Interface.Views.BrandInformation.BrandInformation;

import com.dorrivex.Interface.Bean.BannerBean;

import java.util.ArrayList;

public interface IBrandInformationPresenter {

	public void loadBanner();

	public void onBannerSuccess(ArrayList<BannerBean> data);

	public void onBannerFailure(String message);
}
