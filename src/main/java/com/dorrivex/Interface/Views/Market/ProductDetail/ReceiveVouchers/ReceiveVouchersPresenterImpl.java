/*
 * Drives the coupon request: getCoupon shows the loading dialog and asks the model, and either
 * callback hides the dialog before passing the coupons or message to the view.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail.ReceiveVouchers;

import com.dorrivex.Interface.Bean.CouponBean;

import java.util.ArrayList;

public class ReceiveVouchersPresenterImpl implements IReceiveVouchersPresenter {
    private IReceiveVouchersView receiveVouchersView;
    private IReceiveVouchersModel receiveVouchersModel;
    public ReceiveVouchersPresenterImpl(IReceiveVouchersView receiveVouchersView) {
        this.receiveVouchersView = receiveVouchersView;
        // The model is built here with this presenter as the one object it reports to, so callers
        // never supply a model.
        this.receiveVouchersModel = new ReceiveVouchersModelImal(this);
    }


    @Override
    public void getCoupon() {
        receiveVouchersView.showLoadingDialog();
        receiveVouchersModel.getCoupon();
    }

    @Override
    public void onCouponLoaded(ArrayList<CouponBean> data) {
        receiveVouchersView.hideLoadingDialog();
        receiveVouchersView.onCouponLoaded(data);

    }

    @Override
    public void onCouponFailure(String message) {
        receiveVouchersView.hideLoadingDialog();
        receiveVouchersView.onCouponFailure(message);


    }
}
