/*
 * Shows the web page at the url of the news item that NewsActivity passes under the "NewsItemBean"
 * extra, in a WebView that runs JavaScript and fits the page to the screen width.
 */
package com.dorrivex.sofo.Views.BrandInformation.PressCenter;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorrivex.Interface.Bean.NewsBean;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * 新闻详情
 */
public class NewsDetailActivity extends BaseTitleActivity {
	private WebView mWebView;

	@Override
	public int getContentView() {
		return R.layout.activity_web;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		mWebView = $(R.id.mWebView);

		initWebView();
		loadData();
	}

	private void initWebView() {
		WebSettings webSettings = mWebView.getSettings();
		// Together with overview mode, this makes a wide page start zoomed out to fit the screen
		// width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
	}

	private void loadData() {
		NewsBean.NewsItemBean newsItemBean = (NewsBean.NewsItemBean) getIntent().getSerializableExtra("NewsItemBean");
		mWebView.loadUrl(newsItemBean.url);
	}
}
