/*
 * Callbacks the coupon screen implements to receive the coupon list or a failure message,
 * alongside IBaseView's loading-dialog methods.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Coupon;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.CouponBean;

import java.util.ArrayList;

public interface CouponView extends IBaseView {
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
