/*
 * Screen that shows banners; the presenter calls one of these after hiding the loading dialog.
 */
package com.dorrivex.Interface.Views.BrandInformation.BrandInformation;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.BannerBean;

import java.util.ArrayList;

public interface IBrandInformationView extends IBaseView {

	public void onBannerSuccess(ArrayList<BannerBean> data);

	public void onBannerFailure(String message);
}
