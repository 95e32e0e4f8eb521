/*
 * Requests the bike award through HttpHelper and forwards either the AssignmentBean or the failure
 * message to the presenter given at construction. It holds no other state, and every request
 * outcome goes to that presenter.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.Assignment;

import com.dorrivex.Interface.Bean.AssignmentBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class AssignmentModelImpl implements IAssignmentModel {

    private IAssignmentPresenter assignmentPresenter;

    public AssignmentModelImpl(IAssignmentPresenter assignmentPresenter) {
        this.assignmentPresenter = assignmentPresenter;
    }


    @Override
    public void bikeAward() {
        HttpHelper.bikeAward(new OnObjectCallBackListener<AssignmentBean>() {
            @Override
            public void onFailure(String message) {
                assignmentPresenter.bikeAwardFailure(message);
            }

            @Override
            public void onSuccess(AssignmentBean result) {
                // The parsed AssignmentBean is passed along as is. The presenter and view decide
                // how to show it.
                assignmentPresenter.bikeAwardSuccess(result);
            }
        });
    }
}
