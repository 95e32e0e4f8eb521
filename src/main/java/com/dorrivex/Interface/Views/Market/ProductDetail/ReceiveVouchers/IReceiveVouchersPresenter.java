/*
 * Starts a coupon request and receives either the loaded coupon list or a failure message.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail.ReceiveVouchers;

import com.dorrivex.Interface.Bean.CouponBean;

import java.util.ArrayList;

public interface IReceiveVouchersPresenter {

    void getCoupon();
    void onCouponLoaded(ArrayList<CouponBean> data);
    void onCouponFailure(String message);
}
