/*
 * Feeds a pager in which each page shows one image from a list of URL strings, using
 * BasePagerAdapter's create-then-bind calls. Each page inflates view_network_image with the
 * no_picture placeholder, and binding loads that page's URL. Unlike NetworkImageAdapter, it sets
 * no click listener and no position tag.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class NetworkImagePagerAdapter extends BasePagerAdapter<String, NetworkImagePagerAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolder(getContext(), R.layout.view_network_image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String imageUrl = getItem(position);
        // The position maps directly to a URL in the list, and the loader from ImageLoaderHelper
        // fetches it.
        holder.mNetworkImageView.setImageUrl(imageUrl, ImageLoaderHelper.getInstance());
    }

    public NetworkImagePagerAdapter(Context context) {
        super(context);
    }

    public NetworkImagePagerAdapter(Context context, ArrayList<String> data) {
        super(context, data);
    }

    public class ViewHolder extends BaseViewHolder {
        public NetworkImageView mNetworkImageView;

        public ViewHolder(Context context, int resource) {
            super(context, resource);

            mNetworkImageView = $(R.id.mNetworkImageView);
            // The placeholder is shown until the page's image arrives.
            mNetworkImageView.setDefaultImageResId(R.mipmap.no_picture);
        }
    }
}
