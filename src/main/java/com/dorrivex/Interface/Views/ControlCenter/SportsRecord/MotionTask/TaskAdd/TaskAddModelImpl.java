/*
 * Maps the task-add requests onto HttpHelper and sends each outcome back to the presenter given in
 * the constructor. Both list loads go through getTaskData and differ only in the TaskBean type
 * constant and in which presenter methods their listener calls. Adding a task sends just the task
 * id and discards the string the server returns.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskAdd;

import com.dorrivex.Interface.Bean.TaskBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.ArrayList;

public class TaskAddModelImpl implements ITaskAddModel {

    private ITaskAddPresenter taskAddPresenter;

    public TaskAddModelImpl(ITaskAddPresenter taskAddPresenter) {
        this.taskAddPresenter = taskAddPresenter;
    }

    @Override
    public void addTask(TaskBean taskBean) {
        // Only taskId is sent and the bean's other fields are not used. A null bean throws before
        // the call.
        HttpHelper.addTask(taskBean.taskId, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                taskAddPresenter.onAddSuccess();
            }

            @Override
            public void onFailure(String message) {
                taskAddPresenter.onAddFailure(message);
            }
        });
    }

    @Override
    public void getPedometerTaskData() {
        getTaskData(TaskBean.TYPE_PEDOMETER, new OnArrayCallBackListener<TaskBean>() {
            @Override
            public void onFailure(String message) {
                taskAddPresenter.getPedometerTaskDataFailure(message);
            }

            @Override
            public void onSuccess(ArrayList<TaskBean> data) {
                taskAddPresenter.getPedometerTaskDataSuccess(data);
            }
        });
    }

    @Override
    public void getExerciseBikeData() {
        getTaskData(TaskBean.TYPE_EXERCISE_BIKE, new OnArrayCallBackListener<TaskBean>() {
            @Override
            public void onFailure(String message) {
                taskAddPresenter.getExerciseBikeDataFailure(message);
            }

            @Override
            public void onSuccess(ArrayList<TaskBean> data) {
                taskAddPresenter.getExerciseBikeDataSuccess(data);
            }
        });
    }

    /**
     * Lets both loaders pass a type and a listener to HttpHelper.getTask in one place. The
     * listener is passed on unchanged, so replies go straight to it.
     */
    private void getTaskData(int type, OnArrayCallBackListener<TaskBean> listener) {
        HttpHelper.getTask(type, listener);
    }

}
