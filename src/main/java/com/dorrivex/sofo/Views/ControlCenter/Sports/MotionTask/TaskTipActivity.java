/*
 * Shows and changes two reminder switches, one for steps and one for the exercise bike, through
 * the task-tip presenter. The check boxes are filled from getRemindStatus at start-up. Any click
 * sends both current states together. After the set call succeeds or fails, the status is read
 * again so the boxes show what the presenter reports.
 */
package com.dorrivex.sofo.Views.ControlCenter.Sports.MotionTask;

import android.view.View;
import android.widget.CheckBox;

import com.dorrivex.Interface.Bean.RemindStatusBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskTip.ITaskTipPresenter;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskTip.ITaskTipView;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskTip.TaskTipPresenterImpl;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

public class TaskTipActivity extends BaseTitleActivity implements ITaskTipView, View.OnClickListener {

    private CheckBox mStepCheckBox, mExerciseBicycleCheckBox;
    private ITaskTipPresenter taskTipPresenter;
    /**
     * Set on the first failed status read and never reset, so later read failures, including those
     * after a set call, only show a toast with no new attempt.
     */
    private boolean isReadRetried;

    @Override
    public int getContentView() {
        return R.layout.activity_task_tip;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mStepCheckBox = $(R.id.mStepCheckBox);
        mExerciseBicycleCheckBox = $(R.id.mExerciseBicycleCheckBox);
        mStepCheckBox.setOnClickListener(this);
        mExerciseBicycleCheckBox.setOnClickListener(this);
        taskTipPresenter = new TaskTipPresenterImpl(this);
        taskTipPresenter.getRemindStatus();
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles before its click listener runs, so isChecked already holds the
        // clicked box's new state.
        setRemind(mStepCheckBox.isChecked(), mExerciseBicycleCheckBox.isChecked());
    }

    /**
     * 设置提醒
     *
     * @param stepRemind 步数提醒
     * @param bikeRemind 动感单车提醒
     */
    public void setRemind(boolean stepRemind, boolean bikeRemind) {
        taskTipPresenter.setRemind(stepRemind, bikeRemind);
    }

    @Override
    public void getRemindStatusFailure(String message) {
        ToastHelper.showShort(message);
        // A failed read is repeated once while the screen is open.
        if (!isReadRetried) {
            isReadRetried = true;
            taskTipPresenter.getRemindStatus();
        }
    }

    @Override
    public void setRemindFailure(String message) {
        ToastHelper.showShort(message);
        // Reading again after a failed set returns the box the user just toggled to the stored
        // state.
        taskTipPresenter.getRemindStatus();
    }

    @Override
    public void setRemindSuccess() {
        taskTipPresenter.getRemindStatus();
    }

    @Override
    public void getRemindStatusSuccess(RemindStatusBean result) {
        mStepCheckBox.setChecked(result.getStepRemind());
        mExerciseBicycleCheckBox.setChecked(result.getBikeRemind());
    }
}
