package com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin.JoiningTheLine;

/**
 * join starts the submit. The other two methods are callbacks from the model.
 */
public interface JoiningTheLinePresenter {
	public void join(String name, String idcard, String edulevel, String schoolspec, String address, String phone,
					 String telphone, String mobile, String email, String company, String probleminfo, String companyvalue,
					 String companydevelopment, String yourvalue, String workplan);

	public void onJoin(String msg);

	public void onJoinFailure(String message);
}
