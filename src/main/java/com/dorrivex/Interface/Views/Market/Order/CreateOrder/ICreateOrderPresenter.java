/*
 * Lists both halves of the presenter's contract. The view calls the request methods, and the model
 * calls the success or failure callbacks once its asynchronous work ends. Each request has one
 * success and one failure callback. In CreateOrderPresenterImpl, each callback hides the loading
 * dialog its request showed.
 */
package com.dorrivex.Interface.Views.Market.Order.CreateOrder;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Bean.IsSetPayBean;
import com.dorrivex.Interface.Bean.LogisticTypeBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;
import com.dorrivex.Interface.Bean.ShopCartProductBean;
import com.dorrivex.Interface.Bean.SimpleOrderBean;

import java.util.ArrayList;

public interface ICreateOrderPresenter {
	void getAddressList();

	void getAddressListSuccess(ArrayList<AddressBean> data);

	void getAddressListFailure(String message);

	void getLogistic();

	void getLogisticSuccess(ArrayList<LogisticTypeBean> data);

	void getLogisticFailure(String message);

	void getPaymentType();

	void getCoupon();

	/**
	 * Callbacks for the requests started by getPaymentType and getCoupon above.
	 */
	void onGetPaymentTypeSuccess(ArrayList<PaymentTypeBean> data);

	void onGetPaymentTypeFailure(String message);

	void onGetCouponSuccess(ArrayList<CouponBean> data);

	void onGetCouponTypeFailure(String message);

	/**
	 * Takes the same arguments as ICreateOrderModel.saveOrder, and the presenter forwards them
	 * unchanged.
	 */
	void saveOrder(ArrayList<ShopCartProductBean> shopCartProductBeans, AddressBean address, PaymentTypeBean paymentType, LogisticTypeBean logistic, CouponBean coupon, String remark);

	void isSetPay();

	void onIsSetPaySuccess(IsSetPayBean result);

	void onIsSetPayFailure(String message);

	void onSaveOrderFailure(String message);

	void onSaveOrderSuccess(SimpleOrderBean result);
}
