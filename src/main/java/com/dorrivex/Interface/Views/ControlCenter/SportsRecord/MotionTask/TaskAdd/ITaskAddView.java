/*
 * Results the presenter forwards after hiding the IBaseView loading dialog. A successful add
 * arrives as onTaskSuccess with no data, while each failure carries the server's message.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskAdd;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.TaskBean;

import java.util.ArrayList;

public interface ITaskAddView extends IBaseView {
    void getPedometerTaskDataFailure(String message);

    void getPedometerTaskDataSuccess(ArrayList<TaskBean> data);

    void getExerciseBikeDataFailure(String message);

    void getExerciseBikeDataSuccess(ArrayList<TaskBean> data);

    void onAddFailure(String message);

    void onTaskSuccess();
}
