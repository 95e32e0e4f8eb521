/*
 * Feeds an ExpandableListView of orders. Each group row shows an order's number and status,
 * followed by one child row per product and a final child row of action buttons chosen by the
 * order's status. getChildType marks product rows as type 0 and control rows by the status, 1 to
 * 4, so getChildView builds or reuses the matching holder and the list recycles views only within
 * a type. Click listeners are held in fields and attached only when holders are constructed, so
 * the setters must be called before rows are first created. setData replaces the orders, and
 * notifyDataSetChanged also tells an optional listener whether the list is empty.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.Listener.OnAdapterClickListener;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

/**
 * 订单
 */
public class OrderExpandableListAdapter extends BaseExpandableListAdapter {
	/**
	 * Owned copy of the orders, null until the first setData; every position-based lookup reads
	 * from it.
	 */
	private ArrayList<OrderBean> data;

	/**
	 * Each listener is read only when a holder is built, so setting one after rows exist leaves
	 * those rows with the old value.
	 */
	private OnAdapterClickListener<OrderBean> appraiseListener;
	private OnAdapterClickListener<OrderBean> confirmListener;
	private OnAdapterClickListener<OrderBean> exchangeListener;
	private OnAdapterClickListener<OrderBean> logisticsListener;
	private OnAdapterClickListener<OrderBean> payListener;
	private OnAdapterClickListener<OrderBean> reminderDeliveryListener;
	private OnAdapterClickListener<OrderBean.Product> imageListener;

	@Override
	public int getGroupCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// One child per product plus one trailing control row: an order with 3 products has 4
		// children, positions 0 to 2 being products and 3 the controls. An order without a product
		// list gets no children, not even the control row.
		OrderBean orderBean = getGroup(groupPosition);
		return orderBean == null || orderBean.Product == null ? 0 : orderBean.Product.size() + 1;
	}

	@Override
	public OrderBean getGroup(int groupPosition) {
		// Expects setData to have run and the position to be in range; there is no null guard
		// here.
		return data.get(groupPosition);
	}

	@Override
	public OrderBean.Product getChild(int groupPosition, int childPosition) {
		OrderBean orderBean = getGroup(groupPosition);
		// Only product positions reach this lookup; the trailing control row is bound from the
		// order itself.
		return orderBean.Product.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every id is 0 and hasStableIds is false, so the list cannot follow rows by id across
		// data changes.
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
			viewHolder = new GroupViewHolder(ContextHelper.getContext(), R.layout.view_order_title);
		} else {
			// Recycled group views carry their holder as the tag, so nothing is inflated again.
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		bindGroupViewHolder(viewHolder, groupPosition);
		ExpandableListView expandableListView = (ExpandableListView) parent;
		// A collapsed group is expanded when bound, so each order's product and control rows stay
		// visible; an expanded one is left alone, as expanding notifies the list again.
		if (!isExpanded)
			expandableListView.expandGroup(groupPosition);
		return viewHolder.getConvertView();
	}

	private void bindGroupViewHolder(GroupViewHolder viewHolder, int groupPosition) {
		OrderBean group = getGroup(groupPosition);
		viewHolder.mOrderNumberTextView.setText(group.OrderNO);
		viewHolder.mOrderStatusTextView.setText(group.getStatusName());
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		BaseViewHolder holder = null;
		// The last child of each group is the control row; every earlier child is a product.
		if (isLastChild) {
			if (convertView == null) {
				// The view type is the order's status, and values 1 to 4 choose the holder; for
				// example, status 3 gives the shipped row with logistics and confirm-receipt
				// buttons.
				int childType = getChildType(groupPosition, childPosition);
				Context context = ContextHelper.getContext();
				switch (childType) {
					case 1:
						holder = new RefundControlViewHolder(context);
						break;
					case 2:
						holder = new NotShippedControlViewHolder(context);
						break;
					case 3:
						holder = new ShippedControlViewHolder(context);
						break;
					case 4:
						holder = new FinishControlViewHolder(context);
						break;
				}
			} else {
				// The cast holds because the list hands back a recycled view only for the same
				// child type, and each type maps to one holder class.
				holder = (ControlViewHolder) convertView.getTag();
			}
			bindLastChildViewHolder((ControlViewHolder) holder, groupPosition, childPosition);
		} else {
			if (convertView == null) {
				holder = new ChildViewHolder(ContextHelper.getContext());
			} else {
				holder = (ChildViewHolder) convertView.getTag();
			}
			bindChildViewHolder((ChildViewHolder) holder, groupPosition, childPosition);
		}
		return holder.getConvertView();
	}

	private void bindLastChildViewHolder(ControlViewHolder holder, int groupPosition, int childPosition) {
		OrderBean orderBean = getGroup(groupPosition);
		// Control rows need only the order, which each holder's bindData stores as the tag of its
		// buttons.
		holder.bindData(orderBean);
	}

	private void bindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition) {
		OrderBean.Product product = getChild(groupPosition, childPosition);
		holder.mImageView.setImageUrl(product.ProImage, ImageLoaderHelper.getInstance());
		holder.mNameTextView.setText(product.ProName);
		holder.mPriceTextView.setText(product.getPrice());
		// Quantity with an X prefix, for example "X 2".
		holder.mNumberTextView.setText(String.format("X %s", product.Quantity));
		// Tags the image with this row's product, so the shared image listener set in the
		// constructor meets the product currently bound, even on a recycled view.
		holder.mImageView.setTag(product);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Five types: 0 for product rows and 1 to 4 for the status-specific control rows.
	 */
	private static final int CHILD_TYPE_COUNT = 5;

	@Override
	public int getChildTypeCount() {
		return CHILD_TYPE_COUNT;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		OrderBean orderBean = getGroup(groupPosition);
		// With 2 products, positions 0 and 1 give 0 and position 2 gives the order's status.
		return childPosition < orderBean.Product.size() ? 0 : orderBean.getStatus();
	}

	public void setData(ArrayList<OrderBean> data) {
		// The list is created once, then cleared and refilled, so the caller's list is copied
		// rather than kept; null input leaves it empty.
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

	private OnDataChangeListener dataChangeListener;

	public void setDataChangeListener(OnDataChangeListener dataChangeListener) {
		this.dataChangeListener = dataChangeListener;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (dataChangeListener != null) {
			// Passes true when no orders are left, after the list itself has been notified.
			dataChangeListener.onDataChagne(getGroupCount() == 0);
		}
	}


	/*------------------------------------ViewHolder------------------------------------*/
	public class ChildViewHolder extends ShopCartAdapter.ViewHolder {

		public ChildViewHolder(Context context) {
			super(context);
			// Reuses the shopping-cart row but hides its selection checkbox and color/type text,
			// which order rows don't use.
			mSelectCheckBox.setVisibility(View.GONE);
			mColorTypeTextView.setVisibility(View.GONE);
			mImageView.setOnClickListener(imageListener);
		}
	}

	private abstract class ControlViewHolder extends BaseViewHolder {

		public ControlViewHolder(Context context, int layoutResId) {
			super(context, layoutResId);
		}

		/**
		 * Each control row stores the order as the tag of its buttons, so a click can be traced to
		 * the order of its row.
		 */
		public abstract void bindData(OrderBean orderBean);
	}

	private class RefundControlViewHolder extends ControlViewHolder {
		public TextView mPayTextView = $(R.id.mPayTextView);

		public RefundControlViewHolder(Context context) {
			super(context, R.layout.view_order_control_refund);
			// Status 1 control row: a single pay button.
			mPayTextView.setOnClickListener(payListener);
		}

		@Override
		public void bindData(OrderBean orderBean) {
			mPayTextView.setTag(orderBean);
		}
	}

	private class NotShippedControlViewHolder extends ControlViewHolder {
		public TextView mReminderDeliveryTextView = $(R.id.mReminderDeliveryTextView);

		public NotShippedControlViewHolder(Context context) {
			super(context, R.layout.view_order_control_no_shipped);
			// Status 2 control row: a single reminder-delivery button.
			mReminderDeliveryTextView.setOnClickListener(reminderDeliveryListener);
		}

		@Override
		public void bindData(OrderBean orderBean) {
			mReminderDeliveryTextView.setTag(orderBean);
		}
	}

	private class ShippedControlViewHolder extends ControlViewHolder {
		public TextView mViewLogisticsTextView = $(R.id.mViewLogisticsTextView);
		public TextView mConfirmReceiptTextView = $(R.id.mConfirmReceiptTextView);

		public ShippedControlViewHolder(Context context) {
			super(context, R.layout.view_order_control_shipped);
			// Status 3 control row: view-logistics and confirm-receipt buttons.
			mViewLogisticsTextView.setOnClickListener(logisticsListener);
			mConfirmReceiptTextView.setOnClickListener(confirmListener);
		}

		@Override
		public void bindData(OrderBean orderBean) {
			mViewLogisticsTextView.setTag(orderBean);
			mConfirmReceiptTextView.setTag(orderBean);
		}
	}

	private class FinishControlViewHolder extends ControlViewHolder {
		public TextView mExchangeProductTextView = $(R.id.mExchangeProductTextView);
		public TextView mEvaluationOrderTextView = $(R.id.mEvaluationOrderTextView);

		public FinishControlViewHolder(Context context) {
			super(context, R.layout.view_order_control_finish);
			// Status 4 control row: exchange and evaluation buttons.
			mExchangeProductTextView.setOnClickListener(exchangeListener);
			mEvaluationOrderTextView.setOnClickListener(appraiseListener);
		}

		@Override
		public void bindData(OrderBean orderBean) {
			mExchangeProductTextView.setTag(orderBean);
			mEvaluationOrderTextView.setTag(orderBean);
		}
	}

	/**
	 * Static, as it uses no adapter listeners; number and status views are found as the fields
	 * initialize.
	 */
	public static class GroupViewHolder extends BaseViewHolder {
		private TextView mOrderNumberTextView = $(R.id.mOrderNumberTextView);
		private TextView mOrderStatusTextView = $(R.id.mOrderStatusTextView);

		public GroupViewHolder(Context context, int layoutResId) {
			super(context, layoutResId);
		}

	}

	/*------------------------------------set------------------------------------*/

	public void setAppraiseListener(OnAdapterClickListener<OrderBean> appraiseListener) {
		this.appraiseListener = appraiseListener;
	}

	public void setConfirmListener(OnAdapterClickListener<OrderBean> confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void setExchangeListener(OnAdapterClickListener<OrderBean> exchangeListener) {
		this.exchangeListener = exchangeListener;
	}

	public void setLogisticsListener(OnAdapterClickListener<OrderBean> logisticsListener) {
		this.logisticsListener = logisticsListener;
	}

	public void setPayListener(OnAdapterClickListener<OrderBean> payListener) {
		this.payListener = payListener;
	}

	public void setReminderDeliveryListener(OnAdapterClickListener<OrderBean> reminderDeliveryListener) {
		this.reminderDeliveryListener = reminderDeliveryListener;
	}

	public void setOnImageClickListener(OnAdapterClickListener<OrderBean.Product> imageListener) {
		this.imageListener = imageListener;
	}
}
