/*
 * Loads the intent's URL into a WebView with JavaScript enabled, a wide viewport and overview
 * mode, so the page is laid out at its own width and zoomed out to fit the screen. It uses the
 * "title" extra as the bar's title.
 */
package com.dorrivex.sofo.Views.BrandInformation.IntoTheSofo;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * Shows the page of the "url" extra under the title of the "title" extra.
 */
public class WebActivity extends BaseTitleActivity {
	private WebView mWebView;

	@Override
	public int getContentView() {
		return R.layout.activity_web;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		mWebView = $(R.id.mWebView);
		// setTitle reaches the bar text through BaseTitleActivity.onTitleChanged, which by now has
		// its title view.
		setTitle(getIntent().getStringExtra("title"));

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		mWebView.loadUrl(getIntent().getStringExtra("url"));
	}
}
