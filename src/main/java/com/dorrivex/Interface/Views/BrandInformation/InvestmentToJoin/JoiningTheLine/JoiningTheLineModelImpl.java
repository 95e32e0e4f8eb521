/*
 * Submits a join application of fifteen text fields through HttpHelper.join and reports the string
 * result or the failure message to the presenter that created it.
 */
package com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin.JoiningTheLine;

import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class JoiningTheLineModelImpl implements JoiningTheLineModel {

	private JoiningTheLinePresenter presenter;

	public JoiningTheLineModelImpl(JoiningTheLinePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void join(String name, String idcard, String edulevel, String schoolspec, String address, String phone,
					 String telphone, String mobile, String email, String company, String probleminfo, String companyvalue,
					 String companydevelopment, String yourvalue, String workplan) {
		// Arguments go through in the order received; since all are Strings, swapping two still
		// compiles but sends each value as the wrong field.
		HttpHelper.join(name, idcard, edulevel, schoolspec, address, phone, telphone, mobile, email, company,
				probleminfo, companyvalue, companydevelopment, yourvalue, workplan, new OnObjectCallBackListener<String>() {
					@Override
					public void onSuccess(String result) {
						presenter.onJoin(result);
					}

					@Override
					public void onFailure(String message) {
						presenter.onJoinFailure(message);
					}
				});
	}
}
