/*
 * Looks up join information for an id through HttpHelper and passes the single AboutBean result or
 * the failure message back to its presenter.
 */
package com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin;

import com.dorrivex.Interface.Bean.AboutBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class JoinInfoModelImpl implements IJoinInfoModel {

	private IJoinInfoPresenter joinInfoPresenter;

	public JoinInfoModelImpl(IJoinInfoPresenter joinInfoPresenter) {
		this.joinInfoPresenter = joinInfoPresenter;
	}

	@Override
	public void getJoinInfo(int id) {
		// The id goes through unchanged; no check is made on it here.
		HttpHelper.getJoinInfo(id,new OnObjectCallBackListener<AboutBean>(){

			@Override
			public void onFailure(String message) {
				joinInfoPresenter.getJoinInfoFailure(message);
			}

			@Override
			public void onSuccess(AboutBean result) {
				joinInfoPresenter.getJoinInfoSuccess(result);
			}

		});
	}

}
