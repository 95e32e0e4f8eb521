/*
 * Lists the user's coupons with pull-to-refresh and an empty-state layout. The adapter reports
 * through onDataChagne whether it holds anything, and that toggles mNoDataLayout. The empty state
 * therefore follows the adapter, not the raw response. Both a successful load and a failure stop
 * the spinner. A null or empty result and a failure all clear the adapter with null.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyWallet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorrivex.Interface.Adapter.CouponAdapter;
import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Coupon.CouponPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Coupon.CouponPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.MyWallet.Coupon.CouponView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class CouponActivity extends BaseTitleActivity implements OnDataChangeListener, CouponView, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mListView;

    private CouponAdapter couponAdapter;

    private CouponPresenter presenter;

    private LinearLayout mNoDataLayout;

    @Override
    public int getContentView() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        setTitle(R.string.coupon);

        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mListView = $(R.id.mListView);
        mNoDataLayout = $(R.id.mNoDataLayout);

        presenter = new CouponPresenterImpl(this);

        init();

        // The adapter and its change listener are set before getCoupon so that the first result
        // can already update the empty layout.
        couponAdapter = new CouponAdapter(this);
        mListView.setAdapter(couponAdapter);
        couponAdapter.setDataChangeListener(this);

        presenter.getCoupon();

    }

    private void init() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
    }

    @Override
    public void onGetCoupon(ArrayList<CouponBean> data) {
        mSwipeRefreshLayout.setRefreshing(false);
        // An empty list is turned into null, so the adapter always gets the same form for
        // "nothing".
        if (data != null && data.size() > 0) {
            couponAdapter.setData(data);
        } else {
            couponAdapter.setData((ArrayList<CouponBean>) null);
        }
    }

    @Override
    public void onLoadFailure(String message) {
        ToastHelper.showShort(message);
        mSwipeRefreshLayout.setRefreshing(false);
        // Clearing on failure drops the stale coupons, so the empty layout can show instead of old
        // data.
        couponAdapter.setData((ArrayList<CouponBean>) null);
    }

    @Override
    public void onRefresh() {
        presenter.getCoupon();
    }



    /************************************************OnDataChangeListener*************************************************/

    @Override
    public void onDataChagne(boolean isEmpty) {
        // GONE rather than INVISIBLE, so the hidden empty layout takes no room when coupons exist.
        mNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
