/*
 * Shows progress toward tasks. Each MotionTaskBean row displays an icon chosen by its type, a
 * progress label, a bar filled to runNum out of getTarget(), and a task number. The ViewHolder
 * resolves its four views once when created. onBindViewHolder pushes the item at the given
 * position into them.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.MotionTaskBean;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class MotionTaskAdapter extends BaseListAdapter<MotionTaskBean, MotionTaskAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolder(getContext(), R.layout.view_motion_task);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MotionTaskBean item = getItem(position);

        // setImageLevel selects an entry of a level-list drawable, so the icon changes with
        // item.type only when the image resource is a level list.
        holder.mTypeImageView.setImageLevel(item.type);
        holder.mProgressTextView.setText(item.getProgress());
        // Max is set before progress because ProgressBar clamps progress to the current max. For
        // example, with an old max of 100, a new target of 200 and a runNum of 150, setting
        // progress first would store 100 and leave it there.
        holder.mProgressBar.setMax(item.getTarget());
        holder.mProgressBar.setProgress(item.runNum);
        holder.mTaskNumberTextView.setText(item.getTaskNumber());
    }

    public MotionTaskAdapter(Context context) {
        super(context);
    }

    public MotionTaskAdapter(Context context, ArrayList<MotionTaskBean> data) {
        super(context, data);
    }

    /**
     * All views are looked up here, so binding only updates their content.
     */
    public class ViewHolder extends BaseViewHolder {
        private ImageView mTypeImageView;
        public TextView mProgressTextView, mTaskNumberTextView;
        private ProgressBar mProgressBar;

        public ViewHolder(Context context, int resource) {
            super(context, resource);

            mTypeImageView = $(R.id.mTypeImageView);
            mProgressTextView = $(R.id.mProgressTextView);
            mTaskNumberTextView = $(R.id.mTaskNumberTextView);
            mProgressBar = $(R.id.mProgressBar);
        }
    }
}
