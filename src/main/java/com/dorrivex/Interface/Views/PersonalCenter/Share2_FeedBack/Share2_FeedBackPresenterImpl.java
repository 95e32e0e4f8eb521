/*
 * Pairs each share or complaint request with a loading dialog. The request shows the dialog and
 * passes the call to the model. The matching callback hides it and forwards the reply to the view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.Share2_FeedBack;

public class Share2_FeedBackPresenterImpl implements Share2_FeedBackPresenter {
	private Share2_FeedBackView view;
	private Share2_FeedBackModel model;

	public Share2_FeedBackPresenterImpl(Share2_FeedBackView view) {
		this.view = view;
		// Passing this lets the model report replies back into the on* methods below.
		model = new Share2_FeedBackModelImpl(this);
	}

	@Override
	public void share(int type, String title, String content, String url) {
		view.showLoadingDialog();
		model.share(type, title, content, url);
	}

	@Override
	public void complaint(String complaintContent) {
		view.showLoadingDialog();
		model.complaint(complaintContent);
	}

	@Override
	public void onShare(String message) {
		view.hideLoadingDialog();
		view.onShare(message);
	}

	@Override
	public void onComplaint(String message) {
		view.hideLoadingDialog();
		view.onComplaint(message);
	}

	@Override
	public void onLoadFailure(String message) {
		view.hideLoadingDialog();
		view.onLoadFailure(message);
	}
}
