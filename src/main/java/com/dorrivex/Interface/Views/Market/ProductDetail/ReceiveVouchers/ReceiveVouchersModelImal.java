/*
 * Requests coupons through HttpHelper with no parameters and relays the resulting list or failure
 * message unchanged to the presenter passed to its constructor.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail.ReceiveVouchers;

import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;

import java.util.ArrayList;

public class ReceiveVouchersModelImal implements IReceiveVouchersModel {

    private IReceiveVouchersPresenter receiveVouchersPresenter;

    public ReceiveVouchersModelImal(IReceiveVouchersPresenter receiveVouchersPresenter) {
        this.receiveVouchersPresenter = receiveVouchersPresenter;
    }

    @Override
    public void getCoupon() {
        // Unlike the comment and product models, this uses an array callback, so the coupon list
        // arrives directly with no wrapper bean or page count.
        HttpHelper.getCoupon(new OnArrayCallBackListener<CouponBean>() {
            @Override
            public void onSuccess(ArrayList<CouponBean> data) {
                receiveVouchersPresenter.onCouponLoaded(data);
            }

            @Override
            public void onFailure(String message) {
                receiveVouchersPresenter.onCouponFailure(message);

            }
        });
    }
}
