/*
 * Displays a list of image URLs, one view_exchange_image cell per String. When created, each
 * holder's image gets the no_picture placeholder and the shared onImageClickListener.
 * onBindViewHolder then loads the URL for the position and stores that position as the view's tag.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class NetworkImageAdapter extends BaseListAdapter<String, NetworkImageAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolder(getContext(), R.layout.view_exchange_image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String imageUrl = getItem(position);
        holder.mNetworkImageView.setImageUrl(imageUrl, ImageLoaderHelper.getInstance());
        // The click listener is attached once per holder. The tag, refreshed on every bind, is
        // therefore what tells a click which position the reused view now shows.
        holder.mNetworkImageView.setTag(position);
    }

    public NetworkImageAdapter(Context context) {
        super(context);
    }

    public NetworkImageAdapter(Context context, ArrayList<String> data) {
        super(context, data);
    }

    public class ViewHolder extends BaseViewHolder {
        public NetworkImageView mNetworkImageView;

        public ViewHolder(Context context, int resource) {
            super(context, resource);

            mNetworkImageView = $(R.id.mNetworkImageView);
            // no_picture is shown until the image for the URL has loaded.
            mNetworkImageView.setDefaultImageResId(R.mipmap.no_picture);
            mNetworkImageView.setOnClickListener(onImageClickListener);
        }
    }
}
