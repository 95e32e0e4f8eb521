/*
 * Adds the award outcome callbacks to the base view. The loading dialog methods the presenter
 * calls come from IBaseView.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.Assignment;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.AssignmentBean;

public interface IAssignmentView extends IBaseView {
    void bikeAwardFailure(String message);

    void bikeAwardSuccess(AssignmentBean result);
}
