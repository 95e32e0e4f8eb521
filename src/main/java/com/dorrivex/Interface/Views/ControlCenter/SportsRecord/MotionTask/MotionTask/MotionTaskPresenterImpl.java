/*
 * Sits between the member-task view and a model that it builds itself, passing itself so the model
 * can call back. Each request shows the view's loading dialog and then hands off to the model.
 * Each Success or Failure callback hides the dialog first and then forwards the list or message to
 * the view, so the view only gets results after the dialog is gone.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.MotionTask;

import com.dorrivex.Interface.Bean.MotionTaskBean;

import java.util.ArrayList;

public class MotionTaskPresenterImpl implements IMotionTaskPresenter {

    private IMotionTaskView  motionTaskView;
    private IMotionTaskModel motionTaskModel;

    public MotionTaskPresenterImpl(IMotionTaskView motionTaskView) {
        this.motionTaskView = motionTaskView;
        // The model keeps this reference and uses it for every callback below.
        motionTaskModel = new MotionTaskModelImpl(this);

    }

    @Override
    public void getMemberTask() {
        motionTaskView.showLoadingDialog();
        motionTaskModel.getMemberTask();
    }

    @Override
    public void getMemberTaskSuccess(ArrayList<MotionTaskBean> motionTaskBeens) {
        motionTaskView.hideLoadingDialog();
        motionTaskView.ongetMemberTaskSuccess(motionTaskBeens);
    }

    @Override
    public void getMemberTaskFailure(String message) {
        motionTaskView.hideLoadingDialog();
        motionTaskView.ongetMemberTaskFailure(message);
    }

    @Override
    public void deleteMemberTask(MotionTaskBean motionTaskBean) {
        motionTaskView.showLoadingDialog();
        motionTaskModel.deleteMemberTask(motionTaskBean);
    }

    @Override
    public void deleteMemberTaskSuccess() {
        motionTaskView.hideLoadingDialog();
        motionTaskView.deleteMemberTaskSuccess();
    }

    @Override
    public void deleteMemberTaskFailure(String message) {
        motionTaskView.hideLoadingDialog();
        motionTaskView.deleteMemberTaskFailure(message);
    }

}
