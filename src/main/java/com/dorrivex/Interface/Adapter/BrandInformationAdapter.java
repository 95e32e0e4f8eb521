/*
 * Supplies a pager with fragments held inside BrandInformationBean items and builds a matching tab
 * view of icon and title for each position. The fragments are created outside this adapter; it
 * only hands them out by index. getTabView pairs with a tab strip that asks for one view per page.
 */
package com.dorrivex.Interface.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.BrandInformationBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

import java.util.ArrayList;

public class BrandInformationAdapter extends FragmentPagerAdapter {

    /**
     * The same list backs getItem, getCount and getTabView, so index order matches between pages
     * and tabs.
     */
    private final ArrayList<BrandInformationBean> brandInformationBeans;

    public BrandInformationAdapter(FragmentManager fm, ArrayList<BrandInformationBean> brandInformationBeans) {
        super(fm);
        this.brandInformationBeans = brandInformationBeans;
    }

    @Override
    public Fragment getItem(int position) {
        return brandInformationBeans.get(position).fragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages; getItem and getTabView index the list without a null
        // check.
        return brandInformationBeans == null ? 0 : brandInformationBeans.size();
    }

    public View getTabView(int position) {
        System.out.println("BrandInformationAdapter.getTabView ==> position = [" + position + "]");
        // Inflated from the context in ContextHelper with no parent, so layout params from the tab
        // layout's root are not applied.
        View view = View.inflate(ContextHelper.getContext(), R.layout.view_brand_formation_tab, null);
        ImageView mImageView = (ImageView) view.findViewById(R.id.mImageView);
        TextView mTextView = (TextView) view.findViewById(R.id.mTextView);
        BrandInformationBean brandInformationBean = brandInformationBeans.get(position);
        mImageView.setImageResource(brandInformationBean.icon);
        mTextView.setText(brandInformationBean.title);
        return view;
    }
}
