/*
 * The feedback presenter calls these after hiding the IBaseView loading dialog.
 */
package com.dorrivex.Interface.Views.PersonalCenter.Share2_FeedBack;

import com.dorrivex.Interface.Base.IBaseView;

public interface Share2_FeedBackView extends IBaseView {
	void onShare(String message);

	void onComplaint(String message);

	void onLoadFailure(String message);
}
