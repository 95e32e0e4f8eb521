/*
 * Wraps the two reminder calls to HttpHelper and reports each outcome to the presenter supplied at
 * construction. The status read passes its RemindStatusBean on unchanged. The write sends both
 * flags in one call, so a caller always supplies both values, and the write's string reply is
 * discarded.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.TaskTip;

import com.dorrivex.Interface.Bean.RemindStatusBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class TaskTipModelImpl implements ITaskTipModel {

    private ITaskTipPresenter taskTipPresenter;

    public TaskTipModelImpl(ITaskTipPresenter taskTipPresenter) {
        this.taskTipPresenter = taskTipPresenter;
    }

    @Override
    public void getRemindStatus() {
        HttpHelper.getRemindStatus(new OnObjectCallBackListener<RemindStatusBean>() {
            @Override
            public void onFailure(String message) {
                taskTipPresenter.getRemindStatusFailure(message);
            }

            @Override
            public void onSuccess(RemindStatusBean result) {
                taskTipPresenter.getRemindStatusSuccess(result);
            }
        });
    }

    @Override
    public void setRemind(boolean stepRemind, boolean bikeRemind) {
        // The presenter gets no data back on success, so a caller that needs the saved state must
        // keep its own flags or read the status again.
        HttpHelper.setRemind(stepRemind, bikeRemind, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                taskTipPresenter.setRemindSuccess();
            }

            @Override
            public void onFailure(String message) {
                taskTipPresenter.setRemindFailure(message);
            }
        });
    }
}
