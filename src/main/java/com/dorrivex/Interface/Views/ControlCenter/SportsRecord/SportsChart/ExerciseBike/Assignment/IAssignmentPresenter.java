/*
 * Declares the presenter's request trigger and the two outcome callbacks the model calls.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.Assignment;

import com.dorrivex.Interface.Bean.AssignmentBean;

public interface IAssignmentPresenter {

    void bikeAward();

    void bikeAwardFailure(String message);

    void bikeAwardSuccess(AssignmentBean result);
}
