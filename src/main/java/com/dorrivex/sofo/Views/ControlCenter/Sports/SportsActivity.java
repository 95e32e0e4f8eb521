/*
 * Hosts four sports pages in a ViewPager controlled by a radio group: pedometer record,
 * exercise-bike record, summary and motion tasks. Selecting a button sets the title, shows or
 * hides the second image menu, and moves the pager to the matching page index. Those indices must
 * follow the fragment order given to BasePagerAdapter. Only the exercise-bike page shows the
 * second image, which opens AssignmentActivity.
 */
package com.dorrivex.sofo.Views.ControlCenter.Sports;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.sofo.Base.BasePagerAdapter;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.ControlCenter.Sports.MotionTask.MotionTaskFragment;
import com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord.ExerciseBike.AssignmentActivity;
import com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord.ExerciseBike.ExerciseBikeRecordFragment;
import com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord.Pedometer.PedometerRecordFragment;
import com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord.SportsSummary.SportsSummaryRecordFragment;

/**
 * 运动记录页面
 */
public class SportsActivity extends BaseTitleActivity implements RadioGroup.OnCheckedChangeListener {

    private ViewPager mContentViewPager;
    private RadioGroup mMenuRadioGroup;

    @Override
    public int getContentView() {
        return R.layout.activity_sports;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mContentViewPager = $(R.id.mContentViewPager);
        mMenuRadioGroup = $(R.id.mMenuRadioGroup);
        // The listener is registered before the check call below, so selecting the default button
        // can run onCheckedChanged and set the title and page.
        mMenuRadioGroup.setOnCheckedChangeListener(this);

        setImageMenu(R.mipmap.title_share, getShareOnClickListener());
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(),
                new PedometerRecordFragment(),
                new ExerciseBikeRecordFragment(),
                new SportsSummaryRecordFragment(),
                new MotionTaskFragment()
        );
        mContentViewPager.setAdapter(adapter);
        // The limit equals the page count, so all four fragments stay alive off screen and
        // switching tabs does not destroy and rebuild their views.
        mContentViewPager.setOffscreenPageLimit(adapter.getCount());

        mMenuRadioGroup.check(R.id.mPedometerRadioButton);
    }

    /**
     * 右上角分享监听器
     */
    private View.OnClickListener getShareOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.showShort("该功能暂未完成");
            }
        };
    }

    /**
     * 动感单车作业菜单点击监听器
     */
    private View.OnClickListener assignmentOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(SportsActivity.this, AssignmentActivity.class));
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mPedometerRadioButton://计步
                setTitle(R.string.pedometer);
                hideImageMenu2();
                // Indices 0 to 3 match the order of fragments passed to BasePagerAdapter; false
                // moves to the page without the scroll animation.
                mContentViewPager.setCurrentItem(0, false);
                break;
            case R.id.mExerciseBikeRadioButton://动感单车
                setTitle(R.string.exercise_bike);
                // Only this case installs the second image menu and the other three cases hide it,
                // so it does not stay after leaving the bike page.
                setImageMenu2(R.mipmap.sport_duang, assignmentOnClickListener);
                mContentViewPager.setCurrentItem(1, false);
                break;
            case R.id.mSportsSummaryRadioButton://运动汇总
                setTitle(R.string.sports_summary);
                hideImageMenu2();
                mContentViewPager.setCurrentItem(2, false);
                break;
            case R.id.mMotionTaskRadioButton://作业任务
                setTitle(R.string.motion_task);
                hideImageMenu2();
                mContentViewPager.setCurrentItem(3, false);
                break;
        }
    }
}
