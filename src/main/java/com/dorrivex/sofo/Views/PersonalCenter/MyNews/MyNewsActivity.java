/*
 * Shows the user's messages as tabbed pages, with one MyNewsFragment page for each title in the
 * message_menu string array and the tab strip bound to the pager.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyNews;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dorrivex.sofo.Base.BasePagerAdapter;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * 我的消息界面
 */
public class MyNewsActivity extends BaseTitleActivity {

    private ViewPager vp_news;
    private TabLayout mTabLayout;

    @Override
    public int getContentView() {
        return R.layout.activity_mynews;
    }


    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.myNews);
        vp_news = $(R.id.vp_news);
        mTabLayout = $(R.id.mTabLayout);
        String[] titles = getResources().getStringArray(R.array.message_menu);
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), MyNewsFragment.class, titles);
        vp_news.setAdapter(adapter);
        // Setting the offscreen limit to the page count keeps every tab's page alive, so pages are
        // not torn down and rebuilt when the user moves between tabs.
        vp_news.setOffscreenPageLimit(adapter.getCount());

        mTabLayout.setupWithViewPager(vp_news);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

}
