/*
 * Declares the requests the order-creation model must serve. Each one starts work and returns
 * nothing; results arrive later through the presenter's callbacks.
 */
package com.dorrivex.Interface.Views.Market.Order.CreateOrder;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Bean.LogisticTypeBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;
import com.dorrivex.Interface.Bean.ShopCartProductBean;

import java.util.ArrayList;

public interface ICreateOrderModel {
	void getAddressList();
	void getLogistic();
	void getPaymentType();
	void getCoupon();
	/**
	 * coupon may be null. CreateOrderModelImpl passes remark to HttpHelper as given.
	 */
	void saveOrder(ArrayList<ShopCartProductBean> shopCartProductBeans, AddressBean address, PaymentTypeBean paymentType, LogisticTypeBean logistic, CouponBean coupon, String remark);
	void isSetPay();
}
