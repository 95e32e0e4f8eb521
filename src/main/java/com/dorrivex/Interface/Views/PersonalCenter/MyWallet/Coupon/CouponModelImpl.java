/*
 * Fetches coupons through HttpHelper and relays the resulting list or failure message to the
 * presenter supplied at construction.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Coupon;

import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;

import java.util.ArrayList;

public class CouponModelImpl implements CouponModel {
    private CouponPresenter presenter;

    public CouponModelImpl(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getCoupon() {
        // Both callbacks only forward, so any empty-list or error handling is left to the
        // presenter and view.
        HttpHelper.getCoupon(new OnArrayCallBackListener<CouponBean>() {
            @Override
            public void onSuccess(ArrayList<CouponBean> data) {
                presenter.onGetCoupon(data);
            }

            @Override
            public void onFailure(String message) {
                presenter.onLoadFailure(message);
            }
        });
    }
}
