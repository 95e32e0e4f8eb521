/*
 * List adapter for product listings: each row shows the image, title, city, postage, price and
 * total sales of a ProductBean. Holders are created from view_product and find their views once,
 * and binding then fills them by position. The sales block appears only when a sales total is
 * present.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.ProductBean;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class ProductAdapter extends BaseListAdapter<ProductBean, ProductAdapter.ViewHolder> {

	public ProductAdapter(Context context) {
		super(context);
	}

	public ProductAdapter(Context context, ArrayList<ProductBean> data) {
		super(context, data);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(getContext(), R.layout.view_product);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		ProductBean item = getItem(position);
		viewHolder.mImageView.setImageUrl(item.ProImage, ImageLoaderHelper.getInstance());
		viewHolder.mTitleTextView.setText(item.ProName);
		viewHolder.mCityTextView.setText(item.City);
		viewHolder.mPostageTextView.setText(item.getPostage());
		viewHolder.mPriceTextView.setText(item.getPriceString());
		viewHolder.mTotalSalesTextView.setText(item.SaleTotal);
		// TextUtils.isEmpty treats null and "" alike, so a product with no sales total hides the
		// whole sales block.
		viewHolder.mSalesLayout.setVisibility(TextUtils.isEmpty(item.SaleTotal) ? View.GONE : View.VISIBLE);
	}


	public class ViewHolder extends BaseViewHolder {
		private NetworkImageView mImageView;
		private TextView mTitleTextView;
		private TextView mCityTextView;
		private TextView mPostageTextView;
		private TextView mPriceTextView;
		private TextView mTotalSalesTextView;
		private View mSalesLayout;

		public ViewHolder(Context context, int layoutResId) {
			super(context, layoutResId);
			mImageView = $(R.id.mImageView);
			mTitleTextView = $(R.id.mTitleTextView);
			mCityTextView = $(R.id.mCityTextView);
			mPostageTextView = $(R.id.mPostageTextView);
			mPriceTextView = $(R.id.mPriceTextView);
			mTotalSalesTextView = $(R.id.mTotalSalesTextView);
			mSalesLayout = $(R.id.mSalesLayout);
			// NetworkImageView shows this placeholder until an image has loaded, and also when no
			// URL is given.
			mImageView.setDefaultImageResId(R.mipmap.no_picture);
		}

	}
}
