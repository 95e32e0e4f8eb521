/*
 * Presenter for adding a task: it creates its own model, passing itself for callbacks, and keeps
 * the view it was built with. Each of the three requests shows the view's loading dialog before
 * calling the model, and each of the six callbacks hides the dialog before forwarding. An add
 * success is passed on as onTaskSuccess, while lists and messages pass through unchanged.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskAdd;

import com.dorrivex.Interface.Bean.TaskBean;

import java.util.ArrayList;

public class TaskAddPresenterImpl implements ITaskAddPresenter {

    private ITaskAddView  taskAddView;
    private ITaskAddModel taskAddModel;

    public TaskAddPresenterImpl(ITaskAddView taskAddView) {
        this.taskAddView = taskAddView;
        // The model keeps this reference and calls back into the methods below.
        taskAddModel = new TaskAddModelImpl(this);
    }

    @Override
    public void getPedometerTaskData() {
        taskAddView.showLoadingDialog();
        taskAddModel.getPedometerTaskData();
    }

    @Override
    public void getExerciseBikeData() {
        taskAddView.showLoadingDialog();
        taskAddModel.getExerciseBikeData();
    }

    @Override
    public void addTask(TaskBean taskBean) {
        taskAddView.showLoadingDialog();
        taskAddModel.addTask(taskBean);
    }

    @Override
    public void onAddSuccess() {
        // In every callback below, the dialog is hidden before the view is told the result.
        taskAddView.hideLoadingDialog();
        taskAddView.onTaskSuccess();
    }

    @Override
    public void onAddFailure(String message) {
        taskAddView.hideLoadingDialog();
        taskAddView.onAddFailure(message);
    }

    @Override
    public void getPedometerTaskDataFailure(String message) {
        taskAddView.hideLoadingDialog();
        taskAddView.getPedometerTaskDataFailure(message);
    }

    @Override
    public void getPedometerTaskDataSuccess(ArrayList<TaskBean> data) {
        taskAddView.hideLoadingDialog();
        taskAddView.getPedometerTaskDataSuccess(data);
    }

    @Override
    public void getExerciseBikeDataFailure(String message) {
        taskAddView.hideLoadingDialog();
        taskAddView.getExerciseBikeDataFailure(message);
    }

    @Override
    public void getExerciseBikeDataSuccess(ArrayList<TaskBean> data) {
        taskAddView.hideLoadingDialog();
        taskAddView.getExerciseBikeDataSuccess(data);
    }
}
