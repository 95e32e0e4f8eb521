/*
 * Ranking screen that builds one TopFragment page per entry of the top_menu string array, shows
 * the pages in a ViewPager and links the tabs to it.
 */
package com.dorrivex.sofo.Views.PersonalCenter.AddFriends.Top;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dorrivex.sofo.Base.BasePagerAdapter;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * Top主页
 */
public class TopActivity extends BaseTitleActivity {
    private ViewPager vp_top;
    private TabLayout mTabLayout;


    @Override
    public int getContentView() {
        return R.layout.activity_top;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.top);
        vp_top = $(R.id.vp_top);
        mTabLayout = $(R.id.mTabLayout);

        String[] titles = getResources().getStringArray(R.array.top_menu);
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), TopFragment.class, titles);
        vp_top.setAdapter(adapter);
        // Keeping as many offscreen pages as there are pages keeps every tab's fragment alive once
        // created, so switching tabs does not rebuild them.
        vp_top.setOffscreenPageLimit(adapter.getCount());

        mTabLayout.setupWithViewPager(vp_top);
        mTabLayout.setTabsFromPagerAdapter(adapter);

    }
}
