/*
 * Feeds an ExpandableListView with video categories as groups and each category's video list as
 * children. setData copies the given list into the adapter's own list and triggers a refresh;
 * until it is called, the group count is zero. Group and child views are built through
 * BaseViewHolder subclasses and reused through the convertView's tag. Every group forces itself
 * open when drawn collapsed, so the list appears fully expanded.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.VideoBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class VideoExpandableListAdapter extends BaseExpandableListAdapter {
	private ArrayList<VideoBean> data;
	
	@Override
	public int getGroupCount() {
		return data == null ? 0 : data.size();
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		VideoBean item = getGroup(groupPosition);
		// A category whose video list is null reports no children.
		return item.video == null ? 0 : item.video.size();
	}
	
	@Override
	public VideoBean getGroup(int groupPosition) {
		return data.get(groupPosition);
	}
	
	@Override
	public VideoBean.VideoItemBean getChild(int groupPosition, int childPosition) {
		VideoBean item = getGroup(groupPosition);
		return item.video.get(childPosition);
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		// Every group and child id is 0, and with hasStableIds returning false the list does not
		// rely on these ids.
		return 0;
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new GroupViewHolder(ContextHelper.getContext());
		} else {
			// A non-null convertView is reused through the holder stored in its tag rather than
			// inflating a new row.
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		
		bindGroupView(viewHolder, groupPosition);

		// Expands any group that is drawn collapsed, so groups open on display and cannot stay
		// closed. The parent must be an ExpandableListView for this cast.
		if (!isExpanded) {
			((ExpandableListView) parent).expandGroup(groupPosition);
		}
		
		return viewHolder.getConvertView();
	}
	
	private void bindGroupView(GroupViewHolder holder, int groupPosition) {
		VideoBean item = getGroup(groupPosition);
		
		holder.mTextView.setText(item.cateName);
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ChildViewHolder(ContextHelper.getContext());
		} else {
			viewHolder = (ChildViewHolder) convertView.getTag();
		}
		
		bindChildView(viewHolder, groupPosition, childPosition);
		
		return viewHolder.getConvertView();
	}
	
	private void bindChildView(ChildViewHolder viewHolder, int groupPosition, int childPosition) {
		VideoBean.VideoItemBean item = getChild(groupPosition, childPosition);
		
		viewHolder.mImageView.setImageUrl(item.img, ImageLoaderHelper.getInstance());
		viewHolder.mTitleTextView.setText(item.title);
		viewHolder.mTimeTextView.setText(item.time);
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setData(ArrayList<VideoBean> data) {
		// The adapter keeps its own list: later calls clear and refill it, and a null argument
		// just leaves it empty. The caller's list is copied element by element, so items later
		// added to or removed from it are not seen here.
		if (this.data == null) {
			this.data = new ArrayList<>();
		} else {
			this.data.clear();
		}

		if (data != null) {
			this.data.addAll(data);
		}

		notifyDataSetChanged();
	}

	public class ChildViewHolder extends BaseViewHolder {
		private NetworkImageView mImageView;
		private TextView mTitleTextView;
		private TextView mTimeTextView;
		
		public ChildViewHolder(Context context) {
			super(context, R.layout.view_video_item);
			
			mImageView = $(R.id.mImageView);
			mTitleTextView = $(R.id.mTitleTextView);
			mTimeTextView = $(R.id.mTimeTextView);
			
			// Shows no_picture as the thumbnail until a network image is set.
			mImageView.setDefaultImageResId(R.mipmap.no_picture);
		}
	}
	
	public class GroupViewHolder extends BaseViewHolder {
		public TextView mTextView;
		
		public GroupViewHolder(Context context) {
			super(context, R.layout.view_video_titles);
			
			mTextView = $(R.id.mTextView);
		}
	}
}
