/*
 * Forwards share and complaint submissions to HttpHelper and relays each String reply to the
 * presenter. A failure from either request goes to the presenter's single onLoadFailure callback.
 */
package com.dorrivex.Interface.Views.PersonalCenter.Share2_FeedBack;

import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class Share2_FeedBackModelImpl implements Share2_FeedBackModel {
	private Share2_FeedBackPresenter presenter;

	public Share2_FeedBackModelImpl(Share2_FeedBackPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void share(int type, String title, String content, String url) {
		// All four share arguments are passed through as given; nothing is validated at this
		// layer.
		HttpHelper.share(type, title, content, url, new OnObjectCallBackListener<String>() {
			@Override
			public void onSuccess(String result) {
				presenter.onShare(result);
			}

			@Override
			public void onFailure(String message) {
				presenter.onLoadFailure(message);
			}
		});
	}

	@Override
	public void complaint(String complaintContent) {
		// The complaint text is sent without checks, so empty text reaches HttpHelper unchanged.
		HttpHelper.complaint(complaintContent, new OnObjectCallBackListener<String>() {
			@Override
			public void onSuccess(String result) {
				presenter.onComplaint(result);
			}

			@Override
			public void onFailure(String message) {
				presenter.onLoadFailure(message);
			}
		});
	}

}
