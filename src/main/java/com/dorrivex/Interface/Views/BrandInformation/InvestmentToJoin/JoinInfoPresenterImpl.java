/*
 * Handles join information for its view: getJoinInfo shows the loading dialog and asks the model,
 * and either callback hides the dialog before handing the view the result or message.
 */
package com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin;

import com.dorrivex.Interface.Bean.AboutBean;

public class JoinInfoPresenterImpl implements IJoinInfoPresenter {

	private IJoinInfoView joinInfoView;
	private IJoinInfoModel joinInfoModel;

	public JoinInfoPresenterImpl(IJoinInfoView joinInfoView) {
		this.joinInfoView = joinInfoView;
		// The model keeps this presenter as its callback target.
		this.joinInfoModel = new JoinInfoModelImpl(this);
	}

	@Override
	public void getJoinInfo(int id) {
		joinInfoView.showLoadingDialog();
		joinInfoModel.getJoinInfo(id);
	}

	@Override
	public void getJoinInfoFailure(String message) {
		joinInfoView.hideLoadingDialog();
		joinInfoView.getJoinInfoFailure(message);
	}

	@Override
	public void getJoinInfoSuccess(AboutBean result) {
		joinInfoView.hideLoadingDialog();
		joinInfoView.getJoinInfoSuccess(result);
	}

}
