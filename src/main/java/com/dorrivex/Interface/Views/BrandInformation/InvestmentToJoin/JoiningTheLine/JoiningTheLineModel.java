/*
 * The single method's fifteen strings match, in order, the parameters of HttpHelper.join without
 * its listener, so an implementation can pass them straight through.
 */
package com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin.JoiningTheLine;

/**
 * Sends the join form. The result arrives through JoiningTheLinePresenter.
 */
public interface JoiningTheLineModel {
	public void join(String name, String idcard, String edulevel, String schoolspec, String address, String phone,
					 String telphone, String mobile, String email, String company, String probleminfo, String companyvalue,
					 String companydevelopment, String yourvalue, String workplan);
}
