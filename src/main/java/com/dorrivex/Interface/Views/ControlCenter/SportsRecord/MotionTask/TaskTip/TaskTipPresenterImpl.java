/*
 * Presenter for the reminder screen: it builds its own TaskTipModelImpl around itself and holds
 * the view it was given. Both requests show the view's loading dialog and then hand off to the
 * model. All four callbacks hide the dialog first, then forward the status bean, the plain
 * success, or the message to the view method of the same name.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskTip;

import com.dorrivex.Interface.Bean.RemindStatusBean;

public class TaskTipPresenterImpl implements ITaskTipPresenter {

    private ITaskTipView  taskTipView;
    private ITaskTipModel taskTipModel;

    public TaskTipPresenterImpl(ITaskTipView taskTipView) {
        this.taskTipView = taskTipView;
        // The model calls the callbacks below through this reference.
        taskTipModel = new TaskTipModelImpl(this);
    }

    @Override
    public void getRemindStatus() {
        taskTipView.showLoadingDialog();
        taskTipModel.getRemindStatus();
    }

    @Override
    public void setRemind(boolean stepRemind, boolean bikeRemind) {
        taskTipView.showLoadingDialog();
        taskTipModel.setRemind(stepRemind, bikeRemind);
    }

    @Override
    public void getRemindStatusFailure(String message) {
        taskTipView.hideLoadingDialog();
        taskTipView.getRemindStatusFailure(message);
    }

    @Override
    public void getRemindStatusSuccess(RemindStatusBean result) {
        taskTipView.hideLoadingDialog();
        taskTipView.getRemindStatusSuccess(result);
    }

    @Override
    public void setRemindSuccess() {
        taskTipView.hideLoadingDialog();
        taskTipView.setRemindSuccess();
    }

    @Override
    public void setRemindFailure(String message) {
        taskTipView.hideLoadingDialog();
        taskTipView.setRemindFailure(message);
    }
}
