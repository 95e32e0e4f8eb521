/*
 * Lists friends with a BaseListAdapter: each row inflates item_friends into a ViewHolder holding
 * the avatar and name views, and onBindViewHolder fills them from the FriendsBean at that
 * position.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.FriendsBean;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class FriendsAdapter extends BaseListAdapter<FriendsBean, FriendsAdapter.ViewHolder>
{
    public FriendsAdapter(Context context)
    {
        super(context);
    }

    public FriendsAdapter(Context context, ArrayList<FriendsBean> data)
    {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        return new ViewHolder(getContext(), R.layout.item_friends);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        FriendsBean bean = getItem(position);
        // Volley's NetworkImageView loads header_img through the shared ImageLoader; setting a new
        // URL on a recycled row replaces that view's earlier request, so the old avatar does not
        // land on the new friend.
        holder.img_headpic.setImageUrl(bean.header_img, ImageLoaderHelper.getInstance());
        holder.tv_name.setText(bean.nickname);
    }


    public class ViewHolder extends BaseViewHolder
    {
        private NetworkImageView img_headpic;
        private TextView tv_name;

        public ViewHolder(Context context, int layoutResId)
        {
            super(context, layoutResId);
            img_headpic = $(R.id.img_headpic);
            tv_name = $(R.id.tv_name);
        }
    }
}
