/*
 * Receives the loaded coupon list or a failure message; loading-dialog methods are inherited from
 * IBaseView.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail.ReceiveVouchers;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.CouponBean;

import java.util.ArrayList;

public interface IReceiveVouchersView extends IBaseView {

    void onCouponLoaded(ArrayList<CouponBean> data);
    void onCouponFailure(String message);
}
