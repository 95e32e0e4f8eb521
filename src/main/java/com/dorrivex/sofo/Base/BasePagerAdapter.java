/*
 * Holds a fixed array of fragment pages, either given directly or created from one class, one per
 * title, through its no-argument constructor. Both constructors write each fragment's index into
 * its arguments under "position" before the pager asks for any page. Titles are optional and are
 * looked up by index, so setTitle can supply or replace them later.
 */
package com.dorrivex.sofo.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorrivex.Interface.Base.BaseFragment;

/**
 * Pages of fragments, with titles for a TabLayout. Each page gets its index as the "position"
 * argument (BaseFragment.getPosition).
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private String[] titles;

    public BasePagerAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        this.fragments = fragments;
        // The index goes into any bundle the caller already set, so other arguments are kept.
        for (int i = 0; i < fragments.length; i++) {
            setPosition(fragments[i], i);
        }
    }

    /**
     * One new page of the class for each title.
     */
    public BasePagerAdapter(FragmentManager fm, Class<? extends BaseFragment> cls, String[] titles) {
        super(fm);
        this.titles = titles;
        fragments = new Fragment[titles.length];
        for (int i = 0; i < titles.length; i++) {
            try {
                // The class needs an accessible no-argument constructor. Any reflection failure is
                // rethrown unchecked, so no half-filled adapter is returned.
                fragments[i] = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            setPosition(fragments[i], i);
        }
    }

    private void setPosition(Fragment fragment, int position) {
        // Reuses an existing arguments bundle rather than replacing it, keeping extras the caller
        // put there.
        Bundle bundle = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
    }

    public void setTitle(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles, or fewer titles than pages, the label is null instead of an index error.
        // For example, with three pages and two titles, page 2 has no title.
        return titles == null || position >= titles.length ? null : titles[position];
    }
}
