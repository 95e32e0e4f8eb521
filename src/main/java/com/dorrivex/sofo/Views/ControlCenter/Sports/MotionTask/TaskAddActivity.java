/*
 * Lets the user pick one task from either a pedometer list or an exercise-bike list and add it
 * through the presenter. Both lists are requested at start-up and filled by their own success
 * callbacks. The radio group swaps which adapter the single ListView shows, and selectTask follows
 * the selection of the adapter currently shown. The add menu sends selectTask to the presenter,
 * and onTaskSuccess clears the selection and sets an OK result so the calling list reloads.
 */
package com.dorrivex.sofo.Views.ControlCenter.Sports.MotionTask;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.dorrivex.Interface.Adapter.ExerciseBikeTaskAdapter;
import com.dorrivex.Interface.Adapter.PedometerTaskAdapter;
import com.dorrivex.Interface.Adapter.TaskAdapter;
import com.dorrivex.Interface.Bean.TaskBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskAdd.ITaskAddPresenter;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskAdd.ITaskAddView;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskAdd.TaskAddPresenterImpl;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class TaskAddActivity extends BaseTitleActivity implements ITaskAddView, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    private ListView mListView;
    private ITaskAddPresenter taskAddPresenter;
    private PedometerTaskAdapter pedometerTaskAdapter;
    private ExerciseBikeTaskAdapter exerciseBikeTaskAdapter;
    /**
     * Null means nothing is selected in the shown list; in that case the add action shows a toast
     * instead of calling the presenter.
     */
    private TaskBean selectTask;

    @Override
    public int getContentView() {
        return R.layout.activity_task_add;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mListView = $(R.id.mListView);
        setTextMenu(R.string.add, getSaveOnClickListener());
        ((RadioGroup) $(R.id.mMenuRadioGroup)).setOnCheckedChangeListener(this);
        initAdapter();
        mListView.setOnItemClickListener(this);
        // The pedometer list is shown first, the same adapter chosen for the pedometer radio
        // button.
        mListView.setAdapter(pedometerTaskAdapter);
        taskAddPresenter = new TaskAddPresenterImpl(this);
        // Both requests are sent together and each adapter is filled by its own callback, so
        // either list may still be empty when the user switches to it.
        taskAddPresenter.getPedometerTaskData();
        taskAddPresenter.getExerciseBikeData();
    }

    /**
     * 添加监听器
     */
    private View.OnClickListener getSaveOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTask == null) {
                    ToastHelper.showShort(getString(R.string.toast_selected_task_space));
                } else {
                    taskAddPresenter.addTask(selectTask);
                }
            }
        };
    }

    private void initAdapter() {
        pedometerTaskAdapter = new PedometerTaskAdapter(this);
        exerciseBikeTaskAdapter = new ExerciseBikeTaskAdapter(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mPedometerRadioButton:
                mListView.setAdapter(pedometerTaskAdapter);
                // The selection is read back from the adapter, so each tab keeps its own selected
                // row, and switching tabs makes that row the one to add.
                selectTask = pedometerTaskAdapter.getSelectItem();
                break;
            case R.id.mExerciseBikeButton:
                mListView.setAdapter(exerciseBikeTaskAdapter);
                selectTask = exerciseBikeTaskAdapter.getSelectItem();
                break;
        }
    }

    @Override
    public void onAddFailure(String message) {
        ToastHelper.showShort(message);
    }

    /**
     * 作业任务添加成功
     */
    @Override
    public void onTaskSuccess() {
        selectTask = null;
        ((TaskAdapter) mListView.getAdapter()).setClearSelected();
        ToastHelper.showShort(getString(R.string.toast_task_success));
        // Nothing here finishes the activity, so more tasks can be added; the OK result reaches
        // the caller once the screen closes.
        setResult(RESULT_OK);
    }

    @Override
    public void getPedometerTaskDataFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void getPedometerTaskDataSuccess(ArrayList<TaskBean> data) {
        pedometerTaskAdapter.setData(data);
    }

    @Override
    public void getExerciseBikeDataFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void getExerciseBikeDataSuccess(ArrayList<TaskBean> data) {
        exerciseBikeTaskAdapter.setData(data);
    }

    /**
     * ListView的Item点击监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TaskAdapter adapter = (TaskAdapter) mListView.getAdapter();
        adapter.setSelectPosition(position);
        selectTask = adapter.getSelectItem();
    }
}
