/*
 * Lists TaskBean rows by name and marks at most one chosen row by showing a pre-checked checkbox
 * on it. The choice is kept as a position index, with -1 meaning none. setSelectPosition and
 * setClearSelected change it, and getSelectItem reads the item back. The class is abstract, so a
 * subclass must be used.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.TaskBean;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public abstract class TaskAdapter extends BaseListAdapter<TaskBean, TaskAdapter.ViewHolder> {
	private int selectPosition = -1; // 选中项索引
	
	public TaskAdapter(Context context) {
		super(context);
	}
	
	public TaskAdapter(Context context, ArrayList<TaskBean> dataList) {
		super(context, dataList);
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(getContext(), R.layout.view_task);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int i) {
		TaskBean item = getItem(i);
		
		holder.mTextView.setText(item.getTaskName());
		// The checkbox is always checked, so only its visibility marks the chosen row. INVISIBLE
		// keeps the box's space so the row text does not shift.
		holder.mSelectCheckBox.setVisibility(i == selectPosition ? View.VISIBLE : View.INVISIBLE);
	}
	
	public TaskBean getSelectItem() {
		return selectPosition == -1 ? null : getItem(selectPosition);
	}
	
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		notifyDataSetChanged();
	}
	
	
	public void setClearSelected() {
		setSelectPosition(-1);
	}
	
	public class ViewHolder extends BaseViewHolder {
		private TextView mTextView;
		private CheckBox mSelectCheckBox;
		
		public ViewHolder(Context context, int layoutResID) {
			super(context, layoutResID);
			
			mTextView = $(R.id.mTextView);
			mSelectCheckBox = $(R.id.mSelectCheckBox);
			mSelectCheckBox.setChecked(true);
		}
	}
}
