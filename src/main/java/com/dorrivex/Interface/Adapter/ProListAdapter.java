/*
 * List adapter for the products of one order: each row shows a product's image, name, price and
 * quantity, bound by position from the base list adapter. The holder looks its views up once, so
 * binding only sets values.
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

public class ProListAdapter extends BaseListAdapter<OrderBean.Product, ProListAdapter.ViewHolder> {

    /**
     * Kept to read the quantity prefix string when binding.
     */
    private Context context;

    public ProListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public ProListAdapter(Context context, ArrayList<OrderBean.Product> data) {
        super(context, data);
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(getContext(), R.layout.item_product);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        OrderBean.Product item = getItem(position);
        viewHolder.mImageView.setImageUrl(item.ProImage, ImageLoaderHelper.getInstance());
        viewHolder.mTitleTextView.setText(item.ProName);
        // Shows ProPrice as stored, with no prefix added here.
        viewHolder.mPriceTextView.setText(item.ProPrice);
        // The x string resource followed by the quantity, with no separator added between them.
        viewHolder.mNumTextView.setText(context.getString(R.string.x) + item.Quantity);
    }

    public class ViewHolder extends BaseViewHolder {
        private NetworkImageView mImageView;
        private TextView mTitleTextView;
        private TextView mPriceTextView;
        private TextView mNumTextView;

        public ViewHolder(Context context, int layoutResId) {
            super(context, layoutResId);
            mImageView = $(R.id.mImageView);
            mTitleTextView = $(R.id.mTitleTextView);
            mPriceTextView = $(R.id.mPriceTextView);
            mNumTextView = $(R.id.mNumTextView);
        }
    }
}
