/*
 * Reads and writes the step and bike reminder switches.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskTip;

public interface ITaskTipModel {
    void getRemindStatus();

    void setRemind(boolean stepRemind, boolean bikeRemind);
}
