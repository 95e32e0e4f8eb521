/*
 * The view calls the first three methods, and the model answers each with its own Success or
 * Failure method. Because each has its own callbacks, pedometer and exercise-bike replies stay
 * separate even when both are pending.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskAdd;

import com.dorrivex.Interface.Bean.TaskBean;

import java.util.ArrayList;

public interface ITaskAddPresenter {
    void getPedometerTaskData();

    void getExerciseBikeData();

    void addTask(TaskBean taskBean);

    void onAddSuccess();

    void onAddFailure(String message);

    void getPedometerTaskDataFailure(String message);

    void getPedometerTaskDataSuccess(ArrayList<TaskBean> data);

    void getExerciseBikeDataFailure(String message);

    void getExerciseBikeDataSuccess(ArrayList<TaskBean> data);
}
