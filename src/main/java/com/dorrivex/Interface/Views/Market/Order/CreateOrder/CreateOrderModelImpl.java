/*
 * Carries each order-screen request to HttpHelper and hands the outcome back to the presenter
 * given at construction, calling that presenter's matching success or failure method. Every public
 * method follows the same pattern: it starts one asynchronous call with an anonymous listener,
 * then forwards the result list, result object or error message unchanged. saveOrder is the only
 * method that reshapes its input, flattening the selected cart lines and beans into plain ID
 * strings before the request is sent.
 */
package com.dorrivex.Interface.Views.Market.Order.CreateOrder;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Bean.IsSetPayBean;
import com.dorrivex.Interface.Bean.LogisticTypeBean;
import com.dorrivex.Interface.Bean.PaymentTypeBean;
import com.dorrivex.Interface.Bean.ShopCartProductBean;
import com.dorrivex.Interface.Bean.SimpleOrderBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.ArrayList;

public class CreateOrderModelImpl implements ICreateOrderModel {

	/**
	 * Receives every callback. The model keeps no other state, so results go only here.
	 */
	private ICreateOrderPresenter createOrderPresenter;

	public CreateOrderModelImpl(ICreateOrderPresenter createOrderPresenter) {
		this.createOrderPresenter = createOrderPresenter;
	}

	@Override
	public void getAddressList() {
		HttpHelper.getAddressList(new OnArrayCallBackListener<AddressBean>() {
			@Override
			public void onSuccess(ArrayList<AddressBean> data) {
				createOrderPresenter.getAddressListSuccess(data);
			}

			@Override
			public void onFailure(String message) {
				createOrderPresenter.getAddressListFailure(message);
			}
		});
	}

	@Override
	public void getLogistic() {
		HttpHelper.getLogistic(new OnArrayCallBackListener<LogisticTypeBean>() {
			@Override
			public void onSuccess(ArrayList<LogisticTypeBean> data) {
				createOrderPresenter.getLogisticSuccess(data);
			}

			@Override
			public void onFailure(String message) {
				createOrderPresenter.getLogisticFailure(message);
			}
		});
	}

	@Override
	public void getPaymentType() {
		HttpHelper.getPayment(new OnArrayCallBackListener<PaymentTypeBean>() {
			@Override
			public void onSuccess(ArrayList<PaymentTypeBean> data) {
				createOrderPresenter.onGetPaymentTypeSuccess(data);
			}

			@Override
			public void onFailure(String message) {
				createOrderPresenter.onGetPaymentTypeFailure(message);
			}
		});
	}

	@Override
	public void getCoupon() {
		HttpHelper.getCoupon(new OnArrayCallBackListener<CouponBean>() {
			@Override
			public void onSuccess(ArrayList<CouponBean> data) {
				createOrderPresenter.onGetCouponSuccess(data);
			}

			@Override
			public void onFailure(String message) {
				createOrderPresenter.onGetCouponTypeFailure(message);
			}
		});
	}

	/**
	 * address, paymentType and logistic are dereferenced without checks, so they must be non-null.
	 * coupon is the only argument that may be null.
	 */
	@Override
	public void saveOrder(ArrayList<ShopCartProductBean> shopCartProductBeans, AddressBean address,
	                      PaymentTypeBean paymentType, LogisticTypeBean logistic, CouponBean coupon, String remark) {
		System.out.println("CreateOrderModelImpl.saveOrder");
		// Joins the cart IDs of all selected lines into one comma-separated string, for example
		// "7,9".
		String CartId = getProductIds(shopCartProductBeans);
		System.out.println("CreateOrderModelImpl.CartId = " + CartId);
		String addressId = address.addressId;
		String code = paymentType.code;
		String logisticID = logistic.logisticID;
		// When no coupon is chosen, a null ID is sent on rather than an empty string.
		String couponId = (coupon == null) ? null : coupon.CouponID;
		// The payment password is read from the payment-type bean, so it must already be set on
		// that bean when saveOrder runs.
		String payPassword = paymentType.password;
		HttpHelper.saveOrder(CartId, addressId, code, logisticID, couponId, remark, payPassword, new OnObjectCallBackListener<SimpleOrderBean>() {
			@Override
			public void onFailure(String message) {
				System.out.println("CreateOrderModelImpl.onFailure ==> message = " + message);
				createOrderPresenter.onSaveOrderFailure(message);
			}

			@Override
			public void onSuccess(SimpleOrderBean result) {
				System.out.println("CreateOrderModelImpl.onSuccess");
				createOrderPresenter.onSaveOrderSuccess(result);
			}
		});
	}

	@Override
	public void isSetPay() {
		HttpHelper.isSetPay(new OnObjectCallBackListener<IsSetPayBean>() {
			@Override
			public void onSuccess(IsSetPayBean result) {
				createOrderPresenter.onIsSetPaySuccess(result);
			}

			@Override
			public void onFailure(String message) {
				createOrderPresenter.onIsSetPayFailure(message);
			}
		});
	}

	/**
	 * Puts a comma before each ID and then drops the first character. For example, IDs "7" and "9"
	 * build ",7,9", which becomes "7,9". The list needs at least one item: with none, the builder
	 * stays empty and substring(1) throws StringIndexOutOfBoundsException. A null CartId is
	 * appended as the text "null".
	 */
	private String getProductIds(ArrayList<ShopCartProductBean> shopCartProductBeans) {
		StringBuilder builder = new StringBuilder();

		for (ShopCartProductBean shopCartProductBean : shopCartProductBeans) {
			builder.append(",").append(shopCartProductBean.CartId);
		}

		return builder.substring(1);
	}

}
