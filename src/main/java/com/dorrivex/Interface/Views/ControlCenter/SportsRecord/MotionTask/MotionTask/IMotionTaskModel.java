/*
 * Member-task fetch and delete requests whose results reach the presenter through callbacks, not
 * return values.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.MotionTask;

import com.dorrivex.Interface.Bean.MotionTaskBean;

public interface IMotionTaskModel {

    void getMemberTask();

    void deleteMemberTask(MotionTaskBean motionTaskBean);
}
