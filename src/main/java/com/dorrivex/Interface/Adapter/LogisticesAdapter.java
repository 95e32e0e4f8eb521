/*
 * Shows a logistics tracking list in which each LogisticBean.LogisticListBean entry becomes one
 * view_logistic row with its message text and its time. The ViewHolder resolves the two text views
 * when it is created. onBindViewHolder writes the entry at the given position into them on every
 * bind.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.LogisticBean;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class LogisticesAdapter extends BaseListAdapter<LogisticBean.LogisticListBean, LogisticesAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolder(getContext(), R.layout.view_logistic);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogisticBean.LogisticListBean item = getItem(position);
        // Here context is a field of the entry whose value is shown as text; it is not an Android
        // Context.
        holder.mContentTextView.setText(item.context);
        holder.mTimeTextView.setText(item.time);
    }

    public LogisticesAdapter(Context context) {
        super(context);
    }

    /**
     * Hands an initial list to the base adapter; the single-argument constructor starts without
     * one.
     */
    public LogisticesAdapter(Context context, ArrayList<LogisticBean.LogisticListBean> data) {
        super(context, data);
    }

    public class ViewHolder extends BaseViewHolder {
        private TextView mContentTextView, mTimeTextView;

        public ViewHolder(Context context, int resource) {
            super(context, resource);

            mContentTextView = $(R.id.mContentTextView);
            mTimeTextView = $(R.id.mTimeTextView);
        }
    }
}
