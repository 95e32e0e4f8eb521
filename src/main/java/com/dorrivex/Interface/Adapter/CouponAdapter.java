/*
 * Lists coupons with a BaseListAdapter: onCreateViewHolder inflates the coupon layout into a
 * ViewHolder that finds its five text views once, and onBindViewHolder fills them from the
 * CouponBean at the given position.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class CouponAdapter extends BaseListAdapter<CouponBean, CouponAdapter.ViewHolder>
{
    public CouponAdapter(Context context)
    {
        super(context);
    }

    public CouponAdapter(Context context, ArrayList<CouponBean> data)
    {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        return new ViewHolder(getContext(), R.layout.view_coupon);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Every field is set again on each bind, so a reused row keeps nothing from the coupon it
        // showed before.
        CouponBean couponBean = getItem(position);

        holder.mCouponNoTextView.setText(couponBean.CouponNo);
        holder.mCouponNameTextView.setText(couponBean.CouponName);
        holder.mRemarkTextView.setText(couponBean.remark);
        holder.mTimeLimitTextView.setText(couponBean.getTimeLimit());
        holder.mValueTextView.setText(couponBean.value);

    }

    /**
     * The adapter reads these private fields directly, since Java lets an enclosing class use the
     * private members of its nested classes.
     */
    public class ViewHolder extends BaseViewHolder
    {
        private TextView mCouponNoTextView;
        private TextView mCouponNameTextView;
        private TextView mRemarkTextView;
        private TextView mTimeLimitTextView;
        private TextView mValueTextView;

        public ViewHolder(Context context, int layoutResId)
        {
            super(context, layoutResId);
            mCouponNoTextView = $(R.id.mCouponNoTextView);
            mCouponNameTextView = $(R.id.mCouponNameTextView);
            mRemarkTextView = $(R.id.mRemarkTextView);
            mTimeLimitTextView = $(R.id.mTimeLimitTextView);
            mValueTextView = $(R.id.mValueTextView);
        }
    }
}
