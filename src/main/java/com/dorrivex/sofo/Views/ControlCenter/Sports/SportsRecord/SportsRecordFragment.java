/*
 * Hosts three chart pages in a ViewPager, switched by day, week and month image buttons, and marks
 * the button for the chosen page as selected. Each page is a ChartFragment. Its presenter comes
 * from the subclass through getSportsChartPresenter and is given the page position as its type.
 * Subclasses therefore choose the data source, while this class owns the layout and the
 * navigation.
 */
package com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartPresenter;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartView;
import com.dorrivex.sofo.R;

public abstract class SportsRecordFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mDayImageView;
    private ImageView mWeekImageView;
    private ImageView mMonthImageView;
    private ViewPager mContentViewPager;

    @Override
    public int getContentView() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mDayImageView = $(R.id.mDayImageView);
        mWeekImageView = $(R.id.mWeekImageView);
        mMonthImageView = $(R.id.mMonthImageView);
        mContentViewPager = $(R.id.mContentViewPager);

        mDayImageView.setOnClickListener(this);
        mWeekImageView.setOnClickListener(this);
        mMonthImageView.setOnClickListener(this);

        // The child fragment manager is used because the chart pages are nested inside this
        // fragment.
        mContentViewPager.setAdapter(new PedometerPagerAdapter(getChildFragmentManager()));

        // The day button starts selected to match the pager's initial page 0.
        mDayImageView.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // All three buttons are cleared first so that only the tapped one ends up selected.
        mDayImageView.setSelected(false);
        mWeekImageView.setSelected(false);
        mMonthImageView.setSelected(false);
        // Day, week and month map to pager positions 0, 1 and 2, the same positions getItem passes
        // to the presenter as its type.
        switch (v.getId()) {
            case R.id.mDayImageView:
                mDayImageView.setSelected(true);
                mContentViewPager.setCurrentItem(0);
                break;
            case R.id.mWeekImageView:
                mWeekImageView.setSelected(true);
                mContentViewPager.setCurrentItem(1);
                break;
            case R.id.mMonthImageView:
                mMonthImageView.setSelected(true);
                mContentViewPager.setCurrentItem(2);
                break;
        }
    }

    private class PedometerPagerAdapter extends FragmentPagerAdapter {

        public PedometerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ChartFragment fragment = new ChartFragment();
            ISportsChartPresenter sportsChartPresenter = getSportsChartPresenter(fragment);
            // The type and presenter are both set before the fragment is returned, because
            // ChartFragment reads the presenter as soon as it builds its view.
            sportsChartPresenter.setType(position);
            fragment.setPresenter(sportsChartPresenter);
            return fragment;
        }

        @Override
        public int getCount() {
            // Three pages, matching the three buttons handled in onClick.
            return 3;
        }
    }

    /**
     * Subclasses return a new presenter for the given chart view. It is called once per page, so
     * it must not hand back a shared instance whose type would be overwritten.
     */
    protected abstract ISportsChartPresenter getSportsChartPresenter(ISportsChartView sportsChartView);
}
