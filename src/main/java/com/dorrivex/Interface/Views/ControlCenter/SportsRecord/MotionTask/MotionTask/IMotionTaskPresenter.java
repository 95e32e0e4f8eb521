/*
 * The view calls the two request methods, and the model answers each one with the matching Success
 * or Failure method, carrying either the task list or an error message.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.MotionTask;

import com.dorrivex.Interface.Bean.MotionTaskBean;

import java.util.ArrayList;

public interface IMotionTaskPresenter {

    void getMemberTask();

    void getMemberTaskSuccess(ArrayList<MotionTaskBean> motionTaskBeens);

    void getMemberTaskFailure(String message);


    void deleteMemberTask(MotionTaskBean motionTaskBean);

    void deleteMemberTaskSuccess();

    void deleteMemberTaskFailure(String message);

}
