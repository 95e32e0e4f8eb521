/*
 * Shows sales-center entries in a list, one row per SalesCenterBean. Each row inflates
 * view_sales_center and puts the bean's area and name into two text views, while the list data and
 * item lookup come from BaseListAdapter.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.SalesCenterBean;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class SalesCenterAdapter extends BaseListAdapter<SalesCenterBean, SalesCenterAdapter.ViewHolder>{

    public SalesCenterAdapter(Context context) {
        super(context);
    }

    public SalesCenterAdapter(Context context, ArrayList<SalesCenterBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new ViewHolder(getContext(), R.layout.view_sales_center);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        SalesCenterBean bean = getItem(i);

        holder.mCityTextView.setText(bean.area);
        holder.mStoreTextView.setText(bean.name);
    }

    public class ViewHolder extends BaseViewHolder {

        /**
         * Both fields are set from the row layout's ids during construction, after the superclass
         * constructor has run, so they exist before any bind writes to them.
         */
        public TextView mCityTextView = $(R.id.mCityTextView);
        public TextView mStoreTextView = $(R.id.mStoreTextView);

        public ViewHolder(Context context, int layoutResID) {
            super(context, layoutResID);
        }
    }
}
