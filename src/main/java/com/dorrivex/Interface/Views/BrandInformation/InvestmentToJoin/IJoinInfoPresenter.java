/*
 * getJoinInfo starts a request for one id; the callbacks receive its outcome.
 */
package com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin;

import com.dorrivex.Interface.Bean.AboutBean;

public interface IJoinInfoPresenter {
	public void getJoinInfo(int id);
	public void getJoinInfoSuccess(AboutBean result);
	public void getJoinInfoFailure(String message);
}
