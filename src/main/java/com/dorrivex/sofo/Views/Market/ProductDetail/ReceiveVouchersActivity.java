/*
 * Lists the vouchers that the presenter fetches when the screen is built. A successful load puts
 * them in a CouponAdapter, and a failure shows the message as a toast.
 */
package com.dorrivex.sofo.Views.Market.ProductDetail;

import android.widget.ImageView;
import android.widget.ListView;

import com.dorrivex.Interface.Adapter.CouponAdapter;
import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.Market.ProductDetail.ReceiveVouchers.IReceiveVouchersPresenter;
import com.dorrivex.Interface.Views.Market.ProductDetail.ReceiveVouchers.IReceiveVouchersView;
import com.dorrivex.Interface.Views.Market.ProductDetail.ReceiveVouchers.ReceiveVouchersPresenterImpl;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class ReceiveVouchersActivity extends BaseTitleActivity
        implements IReceiveVouchersView {

    private IReceiveVouchersPresenter receiveVouchersPresenter;

    private ImageView mImageView;
    private ListView mListView;

    @Override
    public int getContentView() {
        return R.layout.activity_receive_vouchers;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mImageView = $(R.id.mImageView);
        mListView = $(R.id.mListView);

        receiveVouchersPresenter = new ReceiveVouchersPresenterImpl(this);
        // getCoupon takes no arguments. The result arrives in onCouponLoaded or onCouponFailure.
        receiveVouchersPresenter.getCoupon();
    }

    @Override
    public void onCouponLoaded(ArrayList<CouponBean> data) {
        CouponAdapter couponAdapter = new CouponAdapter(this, data);
        mListView.setAdapter(couponAdapter);
    }

    @Override
    public void onCouponFailure(String message) {
        ToastHelper.showShort(message);
    }
}
