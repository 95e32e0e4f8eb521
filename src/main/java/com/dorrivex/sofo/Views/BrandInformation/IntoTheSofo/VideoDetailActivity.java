package com.dorrivex.sofo.Views.BrandInformation.IntoTheSofo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.http.RequestManager;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the video page of the "url" extra and returns the address of its first video in the "url"
 * extra of the result; without one the result carries no address.
 */
public class VideoDetailActivity extends Activity implements RequestManager.LoadListener {
	private static final Pattern VIDEO_SRC = Pattern.compile("<(?:video|source)[^>]*\\ssrc=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		if (url == null) {
			finish();
		} else {
			RequestManager.getInstance().download(url, this, 0);
		}
	}

	@Override
	public void onSuccess(byte[] data, String url, int actionId) {
		Matcher matcher = VIDEO_SRC.matcher(new String(data, StandardCharsets.UTF_8));
		Intent intent = new Intent();
		if (matcher.find()) {
			intent.putExtra("url", matcher.group(1));
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onError(String errorMsg, String url, int actionId) {
		finish();
	}
}
