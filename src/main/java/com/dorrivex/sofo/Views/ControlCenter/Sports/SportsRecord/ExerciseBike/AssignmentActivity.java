/*
 * Shows exercise-bike target progress: finished against total as a ring, and today's and
 * tomorrow's distance against their targets as bars and percentages. initContentView binds the
 * views, draws a fully grey ring, then asks a new presenter for the award data. The outcome
 * arrives through bikeAwardSuccess, which fills every view and redraws the ring, or through
 * bikeAwardFailure, which only shows a toast. The rule text from a successful response is kept for
 * the dialog opened from the title menu.
 */
package com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord.ExerciseBike;

import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.AssignmentBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.Assignment.AssignmentPresenterImpl;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.Assignment.IAssignmentPresenter;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.Assignment.IAssignmentView;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class AssignmentActivity extends BaseTitleActivity implements IAssignmentView{


    private TextView mTargetProgressTextView;
    private TextView mTargetTextView;
    private TextView mTodayDistanceTextView;
    private TextView mTodayTargetTextView;
    private TextView mTomorrowDistanceTextView;
    private TextView mTomorrowTargetTextView;
    private TextView mTodayProgressTextView;
    private TextView mTomorrowProgressTextView;
    private ProgressBar mTodayProgress;
    private ProgressBar mTomorrowProgress;
    private PieChartView mPieChartView;
    /**
     * Replaced with a new instance each time generateData runs.
     */
    private PieChartData data;
    private IAssignmentPresenter assignmentPresenter;
    /**
     * Set only in bikeAwardSuccess. Until a successful response arrives it is null, and the rule
     * dialog receives that null.
     */
    private String ruleContent;

    @Override
    public int getContentView() {
        return R.layout.activity_assignment;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mTargetProgressTextView = $(R.id.mTargetProgressTextView);
        mTargetTextView = $(R.id.mTargetTextView);
        mTodayDistanceTextView = $(R.id.mTodayDistanceTextView);
        mTodayTargetTextView = $(R.id.mTodayTargetTextView);
        mTomorrowDistanceTextView = $(R.id.mTomorrowDistanceTextView);
        mTomorrowTargetTextView = $(R.id.mTomorrowTargetTextView);
        mTodayProgressTextView = $(R.id.mTodayProgressTextView);
        mTomorrowProgressTextView = $(R.id.mTomorrowProgressTextView);
        mTodayProgress = $(R.id.mTodayProgress);
        mTomorrowProgress = $(R.id.mTomorrowProgress);
        mPieChartView = $(R.id.mPieChartView);
        // Zoom and rotation gestures are turned off, and the ring is given a fixed 270 degree
        // rotation without animation.
        mPieChartView.setZoomEnabled(false);
        mPieChartView.setChartRotationEnabled(false);
        mPieChartView.setChartRotation(270, false);

        setTextMenu(R.string.rule, getRuleOnClickListener());

        assignmentPresenter = new AssignmentPresenterImpl(this);
        assignmentPresenter.bikeAward();

        // Drawing with progress 0 shows an all-grey ring until bikeAwardSuccess redraws it.
        generateData(0);
    }

    private View.OnClickListener getRuleOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        };
    }

    private void showRuleDialog() {
        PromptDialogFragment.showConfirm(getSupportFragmentManager(), ruleContent, null);
    }

    private void generateData(int progress) {
        // The ring is made of 360 equal slices, one per degree, so a percentage maps directly to a
        // count of coloured slices.
        final int numValues = 360;

        // For example, progress 25 gives 0.25 * 360 = 90 coloured slices. Min caps values above
        // 100 at the full ring. A negative progress gives a negative count, so every slice stays
        // grey.
        int colouredSlices = Math.min((int) (progress / 100f * numValues), numValues);

        List<SliceValue> values = new ArrayList<>();
        for (int i = 0; i < numValues; i++) {
            // Coloured slices come first in list order, then grey ones, so the filled part is one
            // continuous arc.
            values.add(new SliceValue(1, i < colouredSlices ? 0xff00c9fd : Color.GRAY));
        }

        data = new PieChartData(values);
        data.setHasLabels(false);
        data.setHasCenterCircle(true);
        data.setHasLabelsOutside(false);
        data.setHasLabelsOnlyForSelected(false);
        data.setSlicesSpacing(1);
        data.setCenterCircleScale(0.9f);

        mPieChartView.setPieChartData(data);
    }

    @Override
    public void bikeAwardFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void bikeAwardSuccess(AssignmentBean result) {
        ruleContent = result.rule;
        mTargetTextView.setText(getString(R.string.format_now_and_assignment, result.finish,
            result.total));
        // Integer percent, truncated: 7 of 9 gives 77. No total yet gives 0.
        final int progress = result.total == 0 ? 0 : result.finish * 100 / result.total;
        mTargetProgressTextView.setText(String.format("%s%%", progress));
        generateData(progress);

        mTodayDistanceTextView.setText(String.valueOf(result.today.distance));
        mTodayTargetTextView.setText(String.valueOf(result.today.obj));
        // Uses the same integer percent rule as the overall target: distance 3 of target 5 gives
        // 60, and a target of 0 gives 0 instead of dividing by zero. The bar clamps to its own
        // range, while the text can still show values above 100%.
        int todayProgress = result.today.obj == 0 ? 0 : result.today.distance * 100 / result.today.obj;
        mTodayProgress.setProgress(todayProgress);
        mTodayProgressTextView.setText(String.format("%s%%", todayProgress));

        mTomorrowDistanceTextView.setText(String.valueOf(result.tomorrow.distance));
        mTomorrowTargetTextView.setText(String.valueOf(result.tomorrow.obj));
        // Tomorrow's figures follow the same rule as today's, including 0 when the target is 0.
        int tomorrowProgress = result.tomorrow.obj == 0 ? 0 : result.tomorrow.distance * 100 / result.tomorrow.obj;
        mTomorrowProgress.setProgress(tomorrowProgress);
        mTomorrowProgressTextView.setText(String.format("%s%%", tomorrowProgress));
    }
}
