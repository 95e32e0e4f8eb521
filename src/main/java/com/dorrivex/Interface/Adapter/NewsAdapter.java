/*
 * Renders a news list in which each NewsBean.NewsItemBean becomes a view_news row with a picture,
 * title, content text and time. When created, the holder resolves its views and sets the
 * no_picture placeholder. onBindViewHolder copies the item at the given position into them.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.NewsBean;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class NewsAdapter extends BaseListAdapter<NewsBean.NewsItemBean, NewsAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolder(getContext(), R.layout.view_news);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        NewsBean.NewsItemBean item = getItem(position);
        // img is a URL loaded through ImageLoaderHelper's loader; the placeholder stays until the
        // image arrives.
        holder.mImageView.setImageUrl(item.img, ImageLoaderHelper.getInstance());
        holder.mTitleTextView.setText(item.title);
        holder.mContentTextView.setText(item.content);
        // The time is shown as given, with no date formatting.
        holder.mTimeTextView.setText(item.time);
    }

    public NewsAdapter(Context context) {
        super(context);
    }

    public NewsAdapter(Context context, ArrayList<NewsBean.NewsItemBean> data) {
        super(context, data);
    }

    public class ViewHolder extends BaseViewHolder {
        public NetworkImageView mImageView;
        private TextView mTitleTextView, mContentTextView, mTimeTextView;

        public ViewHolder(Context context, int resource) {
            super(context, resource);

            mImageView = $(R.id.mImageView);
            // The placeholder is set before any bind, so a new row shows it while its first image
            // loads.
            mImageView.setDefaultImageResId(R.mipmap.no_picture);
            mTitleTextView = $(R.id.mTitleTextView);
            mContentTextView = $(R.id.mContentTextView);
            mTimeTextView = $(R.id.mTimeTextView);
        }
    }
}
