/*
 * Runs the join submission for its view: join shows the loading dialog and passes the fifteen
 * fields to its model, and onJoin or onJoinFailure hides the dialog and passes the reply or
 * message to the view.
 */
package com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin.JoiningTheLine;

public class JoiningTheLinePresenterImpl implements JoiningTheLinePresenter {

	private JoiningTheLineView view;
	private JoiningTheLineModel model;

	public JoiningTheLinePresenterImpl(JoiningTheLineView view) {
		this.view = view;
		// The model gets this presenter as its callback target.
		this.model = new JoiningTheLineModelImpl(this);
	}

	@Override
	public void join(String name, String idcard, String edulevel, String schoolspec, String address, String phone,
					 String telphone, String mobile, String email, String company, String probleminfo, String companyvalue,
					 String companydevelopment, String yourvalue, String workplan) {
		view.showLoadingDialog();
		model.join(name, idcard, edulevel, schoolspec, address, phone, telphone, mobile, email, company, probleminfo,
				companyvalue, companydevelopment, yourvalue, workplan);
	}

	@Override
	public void onJoin(String msg) {
		view.hideLoadingDialog();
		view.onJoin(msg);
	}

	@Override
	public void onJoinFailure(String message) {
		view.hideLoadingDialog();
		view.onJoinFailure(message);
	}
}
