/*
 * Three requests: the pedometer task list, the exercise-bike task list, and adding a chosen task.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskAdd;

import com.dorrivex.Interface.Bean.TaskBean;

public interface ITaskAddModel {
    void getPedometerTaskData();

    void getExerciseBikeData();

    void addTask(TaskBean taskBean);
}
