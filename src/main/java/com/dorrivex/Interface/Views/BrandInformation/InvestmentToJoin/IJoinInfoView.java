/*
 * Screen for join information; called with the result or message after the loading dialog hides.
 */
package com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.AboutBean;

public interface IJoinInfoView extends IBaseView{
	public void getJoinInfoSuccess(AboutBean result);
	public void getJoinInfoFailure(String message);
}
