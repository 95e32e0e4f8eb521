/*
 * Callbacks the presenter invokes after it hides its loading dialog. The show and hide dialog
 * methods come from IBaseView, which this interface extends.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.MotionTask;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.MotionTaskBean;

import java.util.ArrayList;

public interface IMotionTaskView extends IBaseView {

    void ongetMemberTaskSuccess(ArrayList<MotionTaskBean> motionTaskBeens);

    void ongetMemberTaskFailure(String message);


    void deleteMemberTaskSuccess();

    void deleteMemberTaskFailure(String message);
}
