/*
 * Mediates between the order-creation view and its model, and wraps each request in a loading
 * dialog. A request method shows the dialog and asks the model to do the work. The model later
 * calls the matching success or failure method here, which hides the dialog and passes the data or
 * message to the view unchanged. The presenter keeps no state beyond its two collaborators, so a
 * callback is matched to its request only by which method the model calls.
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

public class CreateOrderPresenterImpl implements ICreateOrderPresenter {

	/**
	 * Target of every forwarded result. It is set once, in the constructor.
	 */
	private ICreateOrderView createOrderView;
	private ICreateOrderModel createOrderModel;

	public CreateOrderPresenterImpl(ICreateOrderView createOrderView) {
		this.createOrderView = createOrderView;
		// The model is built here with this presenter as its listener, so the two refer to each
		// other and the view only has to create the presenter.
		createOrderModel = new CreateOrderModelImpl(this);
	}

	@Override
	public void getAddressList() {
		// Shown before the request starts. Either getAddressListSuccess or getAddressListFailure
		// hides it.
		createOrderView.showLoadingDialog();
		createOrderModel.getAddressList();
	}

	@Override
	public void getAddressListSuccess(ArrayList<AddressBean> data) {
		createOrderView.hideLoadingDialog();
		createOrderView.getAddressListSuccess(data);
	}

	@Override
	public void getAddressListFailure(String message) {
		createOrderView.hideLoadingDialog();
		createOrderView.getAddressListFailure(message);
	}

	@Override
	public void getLogistic() {
		createOrderView.showLoadingDialog();
		createOrderModel.getLogistic();
	}

	@Override
	public void getLogisticSuccess(ArrayList<LogisticTypeBean> data) {
		createOrderView.hideLoadingDialog();
		createOrderView.getLogisticSuccess(data);
	}

	@Override
	public void getLogisticFailure(String message) {
		createOrderView.hideLoadingDialog();
		createOrderView.getLogisticFailure(message);
	}

	@Override
	public void getPaymentType() {
		// Payment types and coupons load as separate requests. Each shows the dialog, and only its
		// own onGet...Success or failure callback hides it.
		createOrderView.showLoadingDialog();
		createOrderModel.getPaymentType();
	}

	@Override
	public void getCoupon() {
		createOrderView.showLoadingDialog();
		createOrderModel.getCoupon();
	}

	@Override
	public void onGetPaymentTypeSuccess(ArrayList<PaymentTypeBean> data) {
		createOrderView.hideLoadingDialog();
		createOrderView.onGetPaymentTypeSuccess(data);
	}

	@Override
	public void onGetPaymentTypeFailure(String message) {
		createOrderView.hideLoadingDialog();
		createOrderView.onGetPaymentTypeFailure(message);
	}

	@Override
	public void onGetCouponSuccess(ArrayList<CouponBean> data) {
		createOrderView.hideLoadingDialog();
		createOrderView.onGetCouponSuccess(data);
	}

	@Override
	public void onGetCouponTypeFailure(String message) {
		createOrderView.hideLoadingDialog();
		createOrderView.onGetCouponTypeFailure(message);
	}

	@Override
	public void saveOrder(ArrayList<ShopCartProductBean> shopCartProductBeans, AddressBean address, PaymentTypeBean paymentType, LogisticTypeBean logistic, CouponBean coupon, String remark) {
		// The dialog stays up for the whole network call. onSaveOrderFailure or onSaveOrderSuccess
		// hides it.
		createOrderView.showLoadingDialog();
		createOrderModel.saveOrder(shopCartProductBeans, address, paymentType, logistic, coupon, remark);
	}

	@Override
	public void isSetPay() {
		// Hidden again by onIsSetPaySuccess or onIsSetPayFailure once the model calls back.
		createOrderView.showLoadingDialog();
		createOrderModel.isSetPay();
	}

	@Override
	public void onIsSetPaySuccess(IsSetPayBean result) {
		createOrderView.hideLoadingDialog();
		createOrderView.onIsSetPaySuccess(result);
	}

	@Override
	public void onIsSetPayFailure(String message) {
		createOrderView.hideLoadingDialog();
		createOrderView.onIsSetPayFailure(message);
	}

	@Override
	public void onSaveOrderFailure(String message) {
		createOrderView.hideLoadingDialog();
		createOrderView.onSaveOrderFailure(message);
	}

	@Override
	public void onSaveOrderSuccess(SimpleOrderBean result) {
		createOrderView.hideLoadingDialog();
		createOrderView.onSaveOrderSuccess(result);
	}

}
