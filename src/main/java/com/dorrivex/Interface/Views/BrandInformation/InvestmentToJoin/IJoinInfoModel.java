/*
 * Fetches join information for an id; results go to presenter callbacks.
 */
package com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin;

public interface IJoinInfoModel {
	public void getJoinInfo(int id);
}
