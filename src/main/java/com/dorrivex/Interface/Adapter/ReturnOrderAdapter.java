/*
 * List adapter for return and exchange requests: each row shows the order number, a status built
 * by OrderReturnBean, and the product's image, name, price and quantity on the shared cart row
 * layout. A control area appears only for refunds that are not yet finished, and its button
 * carries the request as its tag. The button's listener is attached when a holder is constructed,
 * so setSetlogisticsListener must come before rows are first created.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.Listener.OnAdapterClickListener;
import com.dorrivex.Interface.R;

import java.util.ArrayList;

public class ReturnOrderAdapter extends BaseListAdapter<OrderReturnBean, ReturnOrderAdapter.ViewHolder> {


    private OnAdapterClickListener<OrderReturnBean> setlogisticsListener;

    public ReturnOrderAdapter(Context context) {
        super(context);
    }

    public ReturnOrderAdapter(Context context, ArrayList<OrderReturnBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolder(ContextHelper.getContext(), R.layout.view_return_order);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderReturnBean orderReturnBean = getItem(position);
        holder.mOrderNumberTextView.setText(orderReturnBean.OrderNO);
        holder.mOrderStatusTextView.setText(orderReturnBean.getStatusName());
        holder.mImageView.setImageUrl(orderReturnBean.ProImage, ImageLoaderHelper.getInstance());
        holder.mNameTextView.setText(orderReturnBean.ProName);
        holder.mPriceTextView.setText(orderReturnBean.getPrice());
        holder.mNumberTextView.setText(orderReturnBean.getQuantity());
        // Type 1 with RefundStatus 2 shows the controls; RefundStatus 3, or any non-refund type,
        // hides them.
        boolean showControl = orderReturnBean.isRefund() && !orderReturnBean.isRefundFinish();
        holder.mControlLayout.setVisibility(!showControl ? View.GONE : View.VISIBLE);
        // Tagged on every bind, so a recycled row's button refers to the request now shown.
        holder.mExchangeProductTextView.setTag(orderReturnBean);
    }

    public void setSetlogisticsListener(OnAdapterClickListener<OrderReturnBean> setlogisticsListener) {
        this.setlogisticsListener = setlogisticsListener;
    }

    public class ViewHolder extends ShopCartAdapter.ViewHolder {
        private TextView mOrderNumberTextView;
        private TextView mOrderStatusTextView;
        private TextView mExchangeProductTextView;
        private View mControlLayout;


        public ViewHolder(Context context, int layoutResId) {
            super(context, layoutResId);
            mOrderNumberTextView = $(R.id.mOrderNumberTextView);
            mOrderStatusTextView = $(R.id.mOrderStatusTextView);
            mExchangeProductTextView = $(R.id.mExchangeProductTextView);
            mControlLayout = $(R.id.mControlLayout);
            // Hides the cart controls that return rows don't use.
            mSelectCheckBox.setVisibility(View.GONE);
            mColorTypeTextView.setVisibility(View.GONE);
            // Read once here, so changing the listener later does not reach holders that already
            // exist.
            mExchangeProductTextView.setOnClickListener(setlogisticsListener);
        }

    }
}
