/*
 * Shows how the user compares for one activity, walking or biking, as a two-slice pie chart plus
 * percent, progress and task texts. initContentView reads the activity type and period from the
 * intent, picks the icon level and asks the presenter for the comparison. onGetPKInfo rebuilds the
 * chart through generateData and fills the texts for the chosen type; failures only show a toast.
 */
package com.dorrivex.sofo.Views.PersonalCenter.HealthPK;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.PkBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.HealthPK.HealthPKPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.HealthPK.HealthPKPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.HealthPK.HealthPKView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class HealthPKActivity extends BaseTitleActivity implements HealthPKView {
    private ImageView mTypeImageView;
    private TextView mProgressTextView;
    private TextView mTaskNumberTextView;
    private PieChartView mPieChartView;
    private TextView tv_percent;
    private PieChartData data;
    private HealthPKPresenter pkPresenter;
    private int type;
    private ProgressBar pb;

    @Override
    public int getContentView() {
        return R.layout.activity_healthpk;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.health_pk);
        mTypeImageView = $(R.id.mTypeImageView);
        mProgressTextView = $(R.id.mProgressTextView);
        tv_percent = $(R.id.tv_percent);
        mTaskNumberTextView = $(R.id.mTaskNumberTextView);
        mPieChartView = $(R.id.mPieChartView);
        mPieChartView.setZoomEnabled(true);
        // 是否支持旋转
        mPieChartView.setChartRotationEnabled(false);
        // Start angle fixed at 0 degrees, animated.
        mPieChartView.setChartRotation(0,true);

        // Any type other than 1 is treated as biking in onGetPKInfo; the same int chooses the
        // level of the icon drawable.
        type = getIntent().getIntExtra("type", 1);
        int timeType = getIntent().getIntExtra("timeType", 1);
        mTypeImageView.setImageLevel(type);

        pkPresenter = new HealthPKPresenterImpl(this);
        // Both codes are sent to the presenter as strings, e.g. "2" and "1".
        pkPresenter.getPKInfo(String.valueOf(type), String.valueOf(timeType));
    }

    /**
     * percent is a fraction from 0 to 1 and the second slice is the remainder, so the slices add
     * up to 1; 0.25 gives slices of 0.25 and 0.75.
     */
    private void generateData(float percent) {
        //第一步：声明存放圆弧的表
        List<SliceValue> values = new ArrayList<SliceValue>();
        //第二步：产生一个圆弧的对象
        SliceValue sliceValue = new SliceValue(percent, 0xFF00C9FD);
        // Float concatenation keeps the decimal, e.g. 0.25 becomes "25.0%", unlike the truncated
        // percent text in onGetPKInfo.
        sliceValue.setLabel(percent * 100 + "%");


        SliceValue sliceValue2 = new SliceValue(1 - percent, 0xFF16CBAA);
        sliceValue2.setLabel((1 - percent) * 100 + "%");

        //第三步：将圆弧的对象保存到表中
        values.add(sliceValue);
        values.add(sliceValue2);

        //第四步：将圆弧存放到饼状图
        data = new PieChartData(values);

        //第五步：设置标签与中心圆
        data.setHasLabels(true);
        data.setHasCenterCircle(false);
        data.setHasLabelsOutside(true);

        data.setHasLabelsOnlyForSelected(false);
        //相邻扇形之间不留间隔
        data.setSlicesSpacing(0);

        //填充饼图中心
        data.setCenterCircleScale(0);
        //数据绑到饼状图视图
        mPieChartView.setPieChartData(data);
    }

    @Override
    public void onGetPKInfo(PkBean data) {

        // A new PieChartData is built on each reply, replacing the previous chart.
        generateData(data.percent);
        if (type == 1) {
            // The int cast truncates, so 0.257 shows as 25%.
            tv_percent.setText(getString(R.string.walk) + getString(R.string.pk_label) + (int) (data.percent * 100) + "%");
            mProgressTextView.setText(data.runNum + getString(R.string.step));
            // The task text takes the step field for walking and the bike field for biking, while
            // the progress text uses runNum or timeout.
            mTaskNumberTextView.setText(data.step);
        } else {
            tv_percent.setText(getString(R.string.bike) + getString(R.string.pk_label) + (int) (data.percent * 100) + "%");
            mProgressTextView.setText(data.timeout + getString(R.string.min));
            mTaskNumberTextView.setText(data.bike);
        }
    }

    @Override
    public void onGetPKInfoFailure(String message) {
        ToastHelper.showShort(message);
    }
}
