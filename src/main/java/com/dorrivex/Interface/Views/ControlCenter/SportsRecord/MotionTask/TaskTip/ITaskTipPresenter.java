/*
 * The view calls getRemindStatus and setRemind, and the model reports back through the matching
 * Success or Failure method with either the status bean or a message.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskTip;

import com.dorrivex.Interface.Bean.RemindStatusBean;

public interface ITaskTipPresenter {
    void getRemindStatus();

    void getRemindStatusFailure(String message);

    void getRemindStatusSuccess(RemindStatusBean result);

    void setRemind(boolean stepRemind, boolean bikeRemind);

    void setRemindSuccess();

    void setRemindFailure(String message);
}
