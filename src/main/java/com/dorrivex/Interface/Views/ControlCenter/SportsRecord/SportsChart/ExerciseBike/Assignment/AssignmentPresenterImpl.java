/*
 * Runs the bike award request for a view. It shows the loading dialog, starts the model request,
 * and on either outcome hides the dialog before passing the result to the view. The model is
 * created here with this presenter, so its callbacks return to this object.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.Assignment;

import com.dorrivex.Interface.Bean.AssignmentBean;

public class AssignmentPresenterImpl implements IAssignmentPresenter {

    private IAssignmentModel assignmentModel;
    private IAssignmentView assignmentView;

    public AssignmentPresenterImpl(IAssignmentView assignmentView) {
        this.assignmentView = assignmentView;
        assignmentModel = new AssignmentModelImpl(this);
    }

    @Override
    public void bikeAward() {
        assignmentView.showLoadingDialog();
        assignmentModel.bikeAward();
    }

    @Override
    public void bikeAwardFailure(String message) {
        // Hiding first on both paths means the dialog is gone before the view handles the outcome.
        assignmentView.hideLoadingDialog();
        assignmentView.bikeAwardFailure(message);
    }

    @Override
    public void bikeAwardSuccess(AssignmentBean result) {
        assignmentView.hideLoadingDialog();
        assignmentView.bikeAwardSuccess(result);
    }
}
