/*
 * Data-source contract for fetching the user's coupon list.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Coupon;

public interface CouponModel {
    /**
     * 获取优惠券
     */
    void getCoupon();
}
