/*
 * Feeds a list of items to a ViewPager. Each page gets a fresh holder from the subclass, is bound,
 * is added to the container and is returned as its own key. isViewFromObject then matches pages by
 * identity, and destroyItem removes that same view.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

/**
 * ViewPager适配器基类: 每页由一个BaseViewHolder创建并绑定
 */
public abstract class BasePagerAdapter<T, VH extends BaseViewHolder> extends PagerAdapter {

    private Context context;
    private ArrayList<T> data = new ArrayList<>();

    public BasePagerAdapter(Context context) {
        this.context = context;
    }

    public BasePagerAdapter(Context context, ArrayList<T> data) {
        this.context = context;
        if (data != null) this.data.addAll(data);
    }

    public abstract VH onCreateViewHolder(ViewGroup viewGroup, int position);

    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // There is no recycling: every page that is instantiated makes a new holder.
        VH holder = onCreateViewHolder(container, position);
        onBindViewHolder(holder, position);
        container.addView(holder.getConvertView());
        // The page view itself is the key object that the ViewPager passes back to
        // isViewFromObject and destroyItem.
        return holder.getConvertView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /** 越界时返回null */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<T> getData() {
        // Returns the live list, and changes made through it send no notification.
        return data;
    }

    public void deleteData(T item) {
        data.remove(item);
        notifyDataSetChanged();
    }
}
