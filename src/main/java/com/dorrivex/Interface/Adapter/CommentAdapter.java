/*
 * Binds comment beans to rows with an avatar loaded by URL, the author's name, the text, a time
 * string and a star rating. The avatar placeholder is set once per holder, so it covers every row
 * that view later shows.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.CommentBean;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class CommentAdapter extends BaseListAdapter<CommentBean, CommentAdapter.ViewHolder> {

    public CommentAdapter(Context context) {
        super(context);
    }

    public CommentAdapter(Context context, ArrayList<CommentBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(getContext(), R.layout.view_comment);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        CommentBean item = getItem(i);

        // NetworkImageView shows the default image set in the holder while loading or when the URL
        // is null or empty.
        viewHolder.mAvatarImageView.setImageUrl(item.header_img, ImageLoaderHelper.getInstance());
        viewHolder.mNameTextView.setText(item.name);
        viewHolder.mContentTextView.setText(item.Content);
        viewHolder.mTimeTextView.setText(item.time);
        // The rating bar draws the value against its own star count and step size set in the
        // layout.
        viewHolder.mScoreRatingBar.setRating(item.Score);
    }

    public class ViewHolder extends BaseViewHolder {

        private NetworkImageView mAvatarImageView = $(R.id.mAvatarImageView);
        private TextView mNameTextView = $(R.id.mNameTextView);
        private TextView mContentTextView = $(R.id.mContentTextView);
        private TextView mTimeTextView = $(R.id.mTimeTextView);
        private RatingBar mScoreRatingBar = $(R.id.mScoreRatingBar);

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
            // Set once here rather than on each bind because the default image belongs to the view
            // and survives recycling.
            mAvatarImageView.setDefaultImageResId(R.mipmap.no_picture);
        }

    }
}
