/*
 * Screen for the join form; receives the string reply or failure message.
 */
package com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin.JoiningTheLine;

import com.dorrivex.Interface.Base.IBaseView;

public interface JoiningTheLineView extends IBaseView {

	public void onJoin(String msg);

	public void onJoinFailure(String message);
}
