/*
 * Brackets each coupon request with the view's loading dialog. It shows the dialog before calling
 * the model, hides it in whichever callback the model invokes, then passes the data or message on.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Coupon;

import com.dorrivex.Interface.Bean.CouponBean;

import java.util.ArrayList;

public class CouponPresenterImpl implements CouponPresenter {
    private CouponView view;
    private CouponModel model;

    public CouponPresenterImpl(CouponView view) {
        this.view = view;
        // Creates its own model and hands it this presenter for callbacks.
        this.model = new CouponModelImpl(this);
    }

    @Override
    public void getCoupon() {
        view.showLoadingDialog();
        model.getCoupon();
    }

    @Override
    public void onGetCoupon(ArrayList<CouponBean> data) {
        view.hideLoadingDialog();
        view.onGetCoupon(data);
    }

    @Override
    public void onLoadFailure(String message) {
        view.hideLoadingDialog();
        view.onLoadFailure(message);
    }
}
