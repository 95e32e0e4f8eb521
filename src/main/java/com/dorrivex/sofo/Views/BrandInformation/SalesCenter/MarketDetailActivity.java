/*
 * Shows the images of one sales-center entry that SalesCenterFragment passes under the
 * "SalesCenterBean" extra. The title comes from the entry's name, and the presenter fetches the
 * entry's image list. On success the images are turned into generated HTML and rendered in the
 * WebView; on failure the message is shown as a toast.
 */
package com.dorrivex.sofo.Views.BrandInformation.SalesCenter;

import android.webkit.WebView;

import com.dorrivex.Interface.Bean.SalesCenterBean;
import com.dorrivex.Interface.Helper.StringHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.BrandInformation.SalesCenter.MarketDetail.IMarketDetailPresenter;
import com.dorrivex.Interface.Views.BrandInformation.SalesCenter.MarketDetail.IMarketDetailView;
import com.dorrivex.Interface.Views.BrandInformation.SalesCenter.MarketDetail.MarketDetailPresenterImpl;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

/**
 * 行销详情
 */
public class MarketDetailActivity extends BaseTitleActivity implements IMarketDetailView {
	private WebView mImageWebView;

	private IMarketDetailPresenter marketDetailPresenter;
	private SalesCenterBean salesCenterBean;

	@Override
	public int getContentView() {
		return R.layout.activity_web;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		mImageWebView = $(R.id.mWebView);

		// 取出 salesCenterBean
		salesCenterBean = (SalesCenterBean) getIntent().getSerializableExtra("SalesCenterBean");

		marketDetailPresenter = new MarketDetailPresenterImpl(this);
		marketDetailPresenter.marketInfo(salesCenterBean);

		setTitle(salesCenterBean.name);
	}

	@Override
	public void marketInfoSuccess(ArrayList<String> imageList) {
		// The HTML is built from the image list by StringHelper, and UTF-8 is declared both in the
		// MIME type and as the encoding.
		mImageWebView.loadData(StringHelper.makeImageHtml(imageList), "text/html; charset=UTF-8", "UTF-8");
	}

	@Override
	public void marketInfoFailure(String message) {
		ToastHelper.showShort(message);
	}
}
