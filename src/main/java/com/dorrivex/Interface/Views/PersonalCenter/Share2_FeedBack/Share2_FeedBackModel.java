/*
 * Declares the two requests the feedback presenter delegates: share and complaint.
 */
package com.dorrivex.Interface.Views.PersonalCenter.Share2_FeedBack;

public interface Share2_FeedBackModel {

	void share(int type, String title, String content, String url);

	void complaint(String complaintContent);
}
