/*
 * The view calls the request methods, and the model invokes the callbacks when replies arrive.
 * Both requests report failures through onLoadFailure.
 */
package com.dorrivex.Interface.Views.PersonalCenter.Share2_FeedBack;

public interface Share2_FeedBackPresenter {

	void share(int type, String title, String content, String url);

	void complaint(String content);

	/*________回调______*/
	void onShare(String message);

	void onComplaint(String message);

	void onLoadFailure(String message);
}
