package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskTip;

import com.dorrivex.Interface.Bean.RemindStatusBean;

public interface ITaskTipPresenter {
    void getRemindStatus();

    void getRemindStatusFailure(String message);

    void getRemindStatusSuccess(RemindStatusBean result);

    /**
     * The second flag is called bikeRemind here and rideRemind in the model interface. The value
     * passes through by position.
     */
    void setRemind(boolean stepRemind, boolean bikeRemind);

    void setRemindSuccess();

    void setRemindFailure(String message);
}
