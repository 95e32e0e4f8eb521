/*
 * Abstract base for an ExpandableListView of ordered products, in which each group is one product
 * row with exactly one child row whose view the subclass supplies. The child shares the group's
 * bean, so getChild and getGroup return the same object. Groups expand themselves when bound, and
 * setData copies the given list and refreshes. ChildViewHolder gives subclasses a base for that
 * child row, with a grid-sizing helper and empty image hooks to override.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dorrivex.Interface.Bean.OrderProductBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.Listener.OnAdapterClickListener;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public abstract class OrderProductExpandableListAdapter extends BaseExpandableListAdapter {
	private ArrayList<OrderProductBean> orderProductBeans;
	/**
	 * Attached to each group image when its holder is built, so it must be set before the first
	 * rows are created.
	 */
	private OnAdapterClickListener<OrderProductBean> imageListener;

	public void setImageListener(OnAdapterClickListener<OrderProductBean> imageListener) {
		this.imageListener = imageListener;
	}

	@Override
	public int getGroupCount() {
		return orderProductBeans == null ? 0 : orderProductBeans.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Exactly one child per group once data is set, and none while no data has arrived.
		return orderProductBeans == null ? 0 : 1;
	}

	@Override
	public OrderProductBean getGroup(int groupPosition) {
		return orderProductBeans.get(groupPosition);
	}

	@Override
	public OrderProductBean getChild(int groupPosition, int childPosition) {
		// The child row describes the same product as its group, so the group's bean is returned
		// whatever the child position.
		return orderProductBeans.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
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
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		bindGroupView(viewHolder, groupPosition);
		ExpandableListView listView = (ExpandableListView) parent;
		// A collapsed group is expanded when bound, so its child row stays visible; an expanded one
		// is left alone, as expanding notifies the list again.
		if (!isExpanded)
			listView.expandGroup(groupPosition);
		return viewHolder.getConvertView();
	}

	private void bindGroupView(GroupViewHolder holder, int groupPosition) {
		OrderProductBean item = getGroup(groupPosition);
		holder.mImageView.setImageUrl(item.ProImage, ImageLoaderHelper.getInstance());
		holder.mNameTextView.setText(item.ProName);
		holder.mPriceTextView.setText(item.getPrice());
		holder.mColorTypeTextView.setText(ContextHelper.getString(R.string.format_color_type, item.specName));
		// The quantity-edit controls from the cart row are hidden but keep their space, and a
		// read-only count such as "x 3" is shown instead.
		holder.mEditLayout.setVisibility(View.INVISIBLE);
		holder.mNumberTextView.setVisibility(View.VISIBLE);
		holder.mNumberTextView.setText(String.format("x %s", item.Quantity));
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children cannot be selected, so taps on them are not treated as list selections.
		return false;
	}

	private static final int CHILD_TYPE_COUNT = 4;

	/*--------------------------Data----------------------------*/

	public void setData(ArrayList<OrderProductBean> data) {
		// Copies into an owned list that is created once and then cleared; null input empties it.
		if (orderProductBeans == null) {
			orderProductBeans = new ArrayList<>();
		} else {
			orderProductBeans.clear();
		}
		if (data != null) {
			orderProductBeans.addAll(data);
		}
		notifyDataSetChanged();
	}


	/*------------------------------------ViewHolder------------------------------------*/

	public class GroupViewHolder extends ShopCartAdapter.ViewHolder {

		public GroupViewHolder(Context context) {
			super(context, R.layout.view_order_product_group);
			mSelectCheckBox.setVisibility(View.GONE);
			// The image listener is read when the holder is built, not when it is bound.
			mImageView.setOnClickListener(imageListener);
		}

	}

	public static abstract class ChildViewHolder<T> extends BaseViewHolder {

		public ChildViewHolder(Context context, int layoutResId) {
			super(context, layoutResId);
		}

		public void setLayoutParams(GridView gridView, int numColumns) {
			int imageWidth = ContextHelper.getDimen(R.dimen.image_width);
			int horizontalSpacing = ContextHelper.getDimen(R.dimen.horizontal_spacing);
			ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
			if (layoutParams == null) {
				// A grid without layout params gets new match-parent params, whose width is
				// overwritten below.
				layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			// The width fits exactly numColumns images plus their spacing; for example, an image
			// width of 80 and spacing of 10 with 3 columns give 270.
			layoutParams.width = (imageWidth + horizontalSpacing) * numColumns;
			gridView.setLayoutParams(layoutParams);
			gridView.setNumColumns(numColumns);
		}

		/**
		 * Empty by default; a subclass overrides these to take selected image URIs.
		 */
		public void addSelectImage(Uri... uris) {
		}

		public void setSelectImage(Uri... uris) {
		}

		public abstract void bindData(T item);

		/**
		 * Defaults to 1; subclasses may override it.
		 */
		public int getRemainder() {
			return 1;
		}
	}
}
