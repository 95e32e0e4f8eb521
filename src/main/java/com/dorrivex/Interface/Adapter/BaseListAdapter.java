/*
 * Keeps a private list of items for an Android list view and feeds it to subclass view holders:
 * getView makes a holder for a new row, or takes it back from a recycled row's tag, then has the
 * subclass bind it. Every method that changes the list ends in notifyDataSetChanged. This class
 * overrides that method, so the data change listener also learns whether the list is now empty.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 列表适配器基类: 持有数据副本, 视图经BaseViewHolder复用, 每次数据变化告诉监听者数据是否为空
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter: the constructor and setData copy the given items in, so later changes
     * to the caller's list do not show here.
     */
    private ArrayList<T> data = new ArrayList<>();
    private OnDataChangeListener dataChangeListener;
    /** 图片点击监听, 子类在创建ViewHolder时读取 */
    protected View.OnClickListener onImageClickListener;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public BaseListAdapter(Context context, ArrayList<T> data) {
        this.context = context;
        // A null list leaves the adapter empty, and a constructor sends no notification.
        if (data != null) this.data.addAll(data);
    }

    public abstract VH onCreateViewHolder(ViewGroup viewGroup, int position);

    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row must carry its holder as tag, since the tag is cast back to VH here. The
        // position given to onCreateViewHolder is only the first one that holder shows.
        VH holder = convertView == null ? onCreateViewHolder(parent, position) : (VH) convertView.getTag();
        onBindViewHolder(holder, position);
        return holder.getConvertView();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /** 越界时返回null */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so it moves when items before it are added or removed.
        return position;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the live list: changes made through it skip notifyDataSetChanged, so neither the
     * view nor the listener is told.
     */
    public ArrayList<T> getData() {
        return data;
    }

    /** null清空列表 */
    public void setData(ArrayList<T> data) {
        this.data.clear();
        if (data != null) this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(ArrayList<T> data) {
        if (data != null) this.data.addAll(data);
        notifyDataSetChanged();
    }

    @SafeVarargs
    public final void addData(T... items) {
        Collections.addAll(data, items);
        notifyDataSetChanged();
    }

    /** @param distinct 为true时已有的项不再添加 */
    public void addData(T item, boolean distinct) {
        // contains uses equals. With distinct true and an equal item already present, nothing is
        // added and no notification is sent.
        if (!distinct || !data.contains(item)) {
            data.add(item);
            notifyDataSetChanged();
        }
    }

    public void deleteDate(T item) {
        // Removes only the first equal item, and the notification goes out even if nothing
        // matched.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public void setOnImageClickListener(View.OnClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (dataChangeListener != null) {
            // BaseAdapter's isEmpty is getCount() == 0, so after clearData, for example, the
            // listener gets true.
            dataChangeListener.onDataChagne(isEmpty());
        }
    }
}
