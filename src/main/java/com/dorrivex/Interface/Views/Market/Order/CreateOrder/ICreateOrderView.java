/*
 * Defines what the order-creation screen receives from its presenter: one success and one failure
 * method for each of its six requests. The showLoadingDialog and hideLoadingDialog calls used by
 * the presenter are not declared here, so they come from IBaseView.
 */
package com.dorrivex.Interface.Views.Market.Order.CreateOrder;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Bean.IsSetPayBean;
import com.dorrivex.Interface.Bean.LogisticTypeBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;
import com.dorrivex.Interface.Bean.SimpleOrderBean;

import java.util.ArrayList;

public interface ICreateOrderView extends IBaseView {
	void getAddressListSuccess(ArrayList<AddressBean> data);

	/**
	 * Failure methods receive the message string from HttpHelper's listener, passed through the
	 * model and presenter unchanged.
	 */
	void getAddressListFailure(String message);

	void getLogisticSuccess(ArrayList<LogisticTypeBean> data);

	void getLogisticFailure(String message);

	void onGetPaymentTypeSuccess(ArrayList<PaymentTypeBean> data);

	void onGetPaymentTypeFailure(String message);

	void onGetCouponSuccess(ArrayList<CouponBean> data);

	void onGetCouponTypeFailure(String message);

	void onIsSetPaySuccess(IsSetPayBean result);

	void onIsSetPayFailure(String message);

	void onSaveOrderFailure(String message);

	void onSaveOrderSuccess(SimpleOrderBean result);
}
