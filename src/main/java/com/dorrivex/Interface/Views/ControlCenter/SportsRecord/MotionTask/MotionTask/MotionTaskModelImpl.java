/*
 * Turns each member-task request into an HttpHelper call and passes the outcome to the presenter
 * supplied in the constructor. Fetch results arrive as a list through an array listener. Deletes
 * use an object listener and ignore its string payload, so the presenter learns only whether the
 * delete succeeded or what the failure message was.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.MotionTask;

import com.dorrivex.Interface.Bean.MotionTaskBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.ArrayList;

public class MotionTaskModelImpl implements IMotionTaskModel {

    /**
     * Set once in the constructor, and both callbacks in each request report to it.
     */
    private IMotionTaskPresenter        motionTaskPresenter;

    public MotionTaskModelImpl(IMotionTaskPresenter motionTaskPresenter) {
        this.motionTaskPresenter = motionTaskPresenter;
    }

    @Override
    public void getMemberTask() {
        HttpHelper.getMemberTask(new OnArrayCallBackListener<MotionTaskBean>() {
            @Override
            public void onFailure(String message) {
                motionTaskPresenter.getMemberTaskFailure(message);
            }

            @Override
            public void onSuccess(ArrayList<MotionTaskBean> data) {
                motionTaskPresenter.getMemberTaskSuccess(data);
            }
        });
    }

    @Override
    public void deleteMemberTask(MotionTaskBean motionTaskBean) {
        // Only the bean's memberTaksId is sent to the server, and a null bean throws here before
        // any request is made.
        HttpHelper.deleteMemberTask(motionTaskBean.memberTaksId, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                motionTaskPresenter.deleteMemberTaskSuccess();
            }

            @Override
            public void onFailure(String message) {
                motionTaskPresenter.deleteMemberTaskFailure(message);
            }
        });
    }
}
