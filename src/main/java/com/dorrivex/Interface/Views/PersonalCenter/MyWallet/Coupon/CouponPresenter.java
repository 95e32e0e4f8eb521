/*
 * Presenter contract for coupons: getCoupon starts the request, and onGetCoupon or onLoadFailure
 * carry the model's outcome back.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Coupon;

import com.dorrivex.Interface.Bean.CouponBean;

import java.util.ArrayList;

public interface CouponPresenter {
    /**
     * 获取优惠券
     */
    void getCoupon();

    /**
     * 获取优惠券成功
     *
     * @param data
     */
    void onGetCoupon(ArrayList<CouponBean> data);

    /**
     * 失败
     *
     * @param message
     */
    void onLoadFailure(String message);
}
