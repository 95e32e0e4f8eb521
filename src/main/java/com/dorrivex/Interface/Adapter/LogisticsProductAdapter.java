/*
 * Lists the products of an order on a logistics screen by reusing the shopping-cart row layout,
 * with the cart-only controls hidden. onCreateViewHolder builds a ViewHolder that picks
 * view_shop_cart itself. onBindViewHolder fills the image, name, price and a prefixed quantity
 * from the OrderBean.Product at each position.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class LogisticsProductAdapter extends BaseListAdapter<OrderBean.Product, LogisticsProductAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolder(getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderBean.Product product = getItem(position);
        holder.mImageView.setImageUrl(product.ProImage, ImageLoaderHelper.getInstance());
        holder.mNameTextView.setText(product.ProName);
        // The price comes from getPrice() rather than from the raw ProPrice field that
        // Logistic_ProductAdapter shows.
        holder.mPriceTextView.setText(product.getPrice());
        // %s accepts any type, so a Quantity of 3 shows as "X 3", and a null Quantity prints as "X
        // null".
        holder.mNumberTextView.setText(String.format("X %s", product.Quantity));

    }

    public LogisticsProductAdapter(Context context) {
        super(context);
    }

    public LogisticsProductAdapter(Context context, ArrayList<OrderBean.Product> data) {
        super(context, data);
    }

    public class ViewHolder extends BaseViewHolder {

        public NetworkImageView mImageView;
        public TextView mNameTextView, mPriceTextView, mNumberTextView;

        public ViewHolder(Context context) {
            // The layout is fixed here rather than passed in, so every holder of this adapter uses
            // the cart row.
            super(context, R.layout.view_shop_cart);


            mImageView = $(R.id.mImageView);
            mNameTextView = $(R.id.mNameTextView);
            mPriceTextView = $(R.id.mPriceTextView);
            mNumberTextView = $(R.id.mNumberTextView);
            // The select checkbox and the color-type text belong to the cart row. They are hidden
            // once at creation, and no bind shows them again, so they stay hidden when the holder
            // is reused.
            $(R.id.mSelectCheckBox).setVisibility(View.GONE);
            $(R.id.mColorTypeTextView).setVisibility(View.GONE);
        }
    }
}
