/*
 * Shows a brand-information screen with an auto-scrolling banner at the top and five fixed tabs of
 * content fragments below. On setup it binds the views, creates a presenter and asks it for the
 * banner list, then builds the tab pager at once from local resources. The banner pager is built
 * only when the presenter calls back onBannerSuccess; a failure just shows a toast. Banner
 * auto-scrolling starts after the banner is built and on every resume, and stops on pause. Each
 * resume also recomputes the banner container's height from the screen width.
 */
package com.dorrivex.sofo.Views.BrandInformation;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorrivex.Interface.Adapter.BannerPagerAdapter;
import com.dorrivex.Interface.Adapter.BrandInformationAdapter;
import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.Interface.Bean.BannerBean;
import com.dorrivex.Interface.Bean.BrandInformationBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.BrandInformation.BrandInformation.BrandInformationPresenterImpl;
import com.dorrivex.Interface.Views.BrandInformation.BrandInformation.IBrandInformationPresenter;
import com.dorrivex.Interface.Views.BrandInformation.BrandInformation.IBrandInformationView;
import com.dorrivex.Interface.Widget.BannerViewPager;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.BrandInformation.DesignIdea.DesignIdeaFragment;
import com.dorrivex.sofo.Views.BrandInformation.IntoTheSofo.IntoTheSofoFragment;
import com.dorrivex.sofo.Views.BrandInformation.InvestmentToJoin.InvestmentToJoinFragment;
import com.dorrivex.sofo.Views.BrandInformation.PressCenter.PressCenterFragment;
import com.dorrivex.sofo.Views.BrandInformation.SalesCenter.SalesCenterFragment;

import java.util.ArrayList;

public class BrandInformationActivity extends BaseTitleActivity implements IBrandInformationView {
    private BannerViewPager mBannerViewPager;
    private TabLayout mBannerTabLayout;
    private RelativeLayout mBannerRelativeLayout;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Support fragment manager, shared by the banner adapter and the section adapter.
     */
    private FragmentManager manager;
    private IBrandInformationPresenter brandInformationPresenter;

    @Override
    public int getContentView() {
        return R.layout.activity_brand_information;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mBannerViewPager = $(R.id.mBannerViewPager);
        mBannerTabLayout = $(R.id.mBannerTabLayout);
        mBannerRelativeLayout = $(R.id.mBannerRelativeLayout);
        mViewPager = $(R.id.mViewPager);
        mTabLayout = $(R.id.mTabLayout);
        manager = getSupportFragmentManager();

        brandInformationPresenter = new BrandInformationPresenterImpl(this);
        // The banner is requested before the tab pager is built, but mBannerViewPager gets its
        // adapter only when onBannerSuccess arrives.
        brandInformationPresenter.loadBanner();

        initBrandInformationViewPager();
    }

    /**
     * Builds the banner pager from the presenter's list and hooks up the click listener. It
     * mirrors the pages as TabLayout indicator tabs, keeps every banner page in memory and starts
     * auto-scrolling.
     */
    private void initBannerViewPager(ArrayList<BannerBean> bannerPagerList) {
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(manager, bannerPagerList);
        bannerPagerAdapter.setListener(getOnBannerClickListener());
        mBannerViewPager.setAdapter(bannerPagerAdapter);
        //TabLayout指示图标
        mBannerTabLayout.setTabsFromPagerAdapter(bannerPagerAdapter);
        mBannerTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mBannerTabLayout.setupWithViewPager(mBannerViewPager);
        //多页面的缓存
        mBannerViewPager.setOffscreenPageLimit(bannerPagerAdapter.getCount());

        mBannerViewPager.startAutoRun();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops auto-scrolling while the screen is hidden; onResume starts it again.
        mBannerViewPager.stoptAutoRun();
    }

    /**
     * Section pager built from getData. With five pages the offscreen limit is 5, which keeps
     * every tab fragment alive, so switching tabs does not recreate them.
     */
    private void initBrandInformationViewPager() {
        BrandInformationAdapter sectionsPagerAdapter = new BrandInformationAdapter(manager, getData());
        mViewPager.setAdapter(sectionsPagerAdapter);
        //TabLayout指示图标
        mTabLayout.setTabsFromPagerAdapter(sectionsPagerAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        //多页面的缓存
        mViewPager.setOffscreenPageLimit(sectionsPagerAdapter.getCount());

        //设置自定义布局
        int tabCount = sectionsPagerAdapter.getCount();
        // Relies on setupWithViewPager having created one tab per adapter page, so getTabAt(i)
        // gives a tab for each i below the count. Each tab then gets the adapter's custom view for
        // that page.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(sectionsPagerAdapter.getTabView(i));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //动态设置宽高比为  _1920 * 850
        ViewGroup.LayoutParams layoutParams = mBannerRelativeLayout.getLayoutParams();
        // Integer arithmetic. A 1080-pixel-wide display gives 1080 * 850 / 1920 = 478 pixels.
        // Multiplying before dividing avoids losing the fraction early.
        layoutParams.height = ContextHelper.getDisplayWidth() * 850 / 1920;
        mBannerRelativeLayout.setLayoutParams(layoutParams);

        // Restarted here as well as after the banner is built, so scrolling resumes after onPause
        // stopped it.
        mBannerViewPager.startAutoRun();
    }

    /**
     * Builds one bean per fragment class from three parallel arrays indexed together, so position
     * i pairs titles[i], iconID[i] and classes[i]. The title array resource therefore needs at
     * least five entries in the same order. Any exception while building an entry, such as a
     * failed newInstance or a short title array, is printed and that entry is left out. The
     * returned list can then hold fewer than five tabs.
     */
    private ArrayList<BrandInformationBean> getData() {
        String[] titles = ContextHelper.getStringArray(R.array.title_brand_information);
        int[] iconID = new int[]{R.mipmap.into_the_sofo, R.mipmap.press_center, R.mipmap.design_idea, R.mipmap.sales_center, R.mipmap.investment_to_join};
        Class<? extends BaseFragment>[] classes = new Class[]{IntoTheSofoFragment.class, PressCenterFragment.class, DesignIdeaFragment.class, SalesCenterFragment.class, InvestmentToJoinFragment.class};

        ArrayList<BrandInformationBean> brandInformationBeans = new ArrayList<>();
        for (int i = 0; i < classes.length; i++) {
            try {
                BrandInformationBean informationBean = new BrandInformationBean();
                informationBean.fragment = classes[i].newInstance();
                informationBean.title = titles[i];
                informationBean.icon = iconID[i];
                brandInformationBeans.add(informationBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return brandInformationBeans;
    }

    @Override
    public void onBannerSuccess(ArrayList<BannerBean> bannerPagerList) {
        initBannerViewPager(bannerPagerList);
    }

    @Override
    public void onBannerFailure(String message) {
        ToastHelper.showShort(message);
    }

    /**
     * Listener handed to the banner adapter. Its onClick body is empty, so a tapped view and its
     * BannerBean cause no action here.
     */
    public BannerPagerAdapter.OnBannerItemClickListener getOnBannerClickListener() {
        return new BannerPagerAdapter.OnBannerItemClickListener() {
            @Override
            public void onClick(View v, BannerBean data) {
            }
        };
    }
}
