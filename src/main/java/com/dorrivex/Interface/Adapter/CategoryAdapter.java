/*
 * Binds category beans to rows showing name, title and an image loaded by URL through the shared
 * Volley ImageLoader.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.CategoryBean;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class CategoryAdapter extends BaseListAdapter<CategoryBean, CategoryAdapter.ViewHolder> {

    public CategoryAdapter(Context context) {
        super(context);
    }

    public CategoryAdapter(Context context, ArrayList<CategoryBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(getContext(), R.layout.view_category);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        CategoryBean item = getItem(i);
        viewHolder.mNameTextView.setText(item.CateName);
        viewHolder.mTitleTextView.setText(item.CateTitle);
        // NetworkImageView cancels its previous request when given a new URL, so a recycled row
        // does not end up with the old category's image.
        viewHolder.mImageView.setImageUrl(item.CateImg, ImageLoaderHelper.getInstance());
    }

    public class ViewHolder extends BaseViewHolder {

        private TextView mNameTextView = $(R.id.mNameTextView);
        private TextView mTitleTextView = $(R.id.mTitleTextView);
        private NetworkImageView mImageView = $(R.id.mImageView);

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }
    }
}
