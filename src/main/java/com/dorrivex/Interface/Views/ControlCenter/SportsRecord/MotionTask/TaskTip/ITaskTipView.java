/*
 * Outcomes the presenter passes on after hiding the IBaseView loading dialog. Setting reminders
 * reports only success or a failure message.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskTip;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.RemindStatusBean;

public interface ITaskTipView extends IBaseView {

    void getRemindStatusFailure(String message);

    void getRemindStatusSuccess(RemindStatusBean result);

    void setRemindSuccess();

    void setRemindFailure(String message);
}
