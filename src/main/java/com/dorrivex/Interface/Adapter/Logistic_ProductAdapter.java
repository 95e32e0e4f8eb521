/*
 * Fills the rows of a logistics product list from OrderBean.Product items, one row per product,
 * showing its image, name, price and quantity. onCreateViewHolder inflates item_logistic_product
 * into a ViewHolder, which looks up its four views once. onBindViewHolder then copies the fields
 * of the item at the given position into those views.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class Logistic_ProductAdapter extends BaseListAdapter<OrderBean.Product, Logistic_ProductAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolder(getContext(), R.layout.item_logistic_product);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderBean.Product item = getItem(position);

        // The image is fetched from the ProImage URL through the loader returned by
        // ImageLoaderHelper.getInstance().
        holder.mImageView.setImageUrl(item.ProImage, ImageLoaderHelper.getInstance());
        holder.mTitleTextView.setText(item.ProName);
        holder.mPriceTextView.setText(item.ProPrice);
        // ProPrice and Quantity are shown as they stand. LogisticsProductAdapter instead uses
        // getPrice() and puts "X " before the quantity.
        holder.mNumTextView.setText(item.Quantity);
    }

    public Logistic_ProductAdapter(Context context) {
        super(context);
    }

    public Logistic_ProductAdapter(Context context, ArrayList<OrderBean.Product> data) {
        super(context, data);
    }

    /**
     * Views are looked up once per holder, so binding a reused holder only writes text and an
     * image URL.
     */
    public class ViewHolder extends BaseViewHolder {
        private NetworkImageView mImageView;
        private TextView mTitleTextView, mPriceTextView, mNumTextView;

        public ViewHolder(Context context, int resource) {
            super(context, resource);

            mImageView = $(R.id.mImageView);
            mTitleTextView = $(R.id.mTitleTextView);
            mPriceTextView = $(R.id.mPriceTextView);
            mNumTextView = $(R.id.mNumTextView);
        }
    }
}
