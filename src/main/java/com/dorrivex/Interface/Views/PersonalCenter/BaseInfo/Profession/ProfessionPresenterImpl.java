/*
 * Mediates between a ProfessionView and the ProfessionModelImpl it builds for itself, passing
 * itself as the model's callback target; each callback hides the loading dialog, then forwards the
 * list or message to the view.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Profession;

import com.dorrivex.Interface.Bean.ProfessionBean;

import java.util.ArrayList;

public class ProfessionPresenterImpl implements ProfessionPresenter {
    private ProfessionView     view;
    private ProfessionModel model;

    public ProfessionPresenterImpl(ProfessionView view) {
        this.view = view;
        model = new ProfessionModelImpl(this);
    }

    @Override
    public void getProfession(String status) {
        // Shown before the request, so a callback that fires at once still hides it afterwards.
        view.showLoadingDialog();
        model.getProfession(status);
    }

    @Override
    public void onGetProfession(ArrayList<ProfessionBean> data) {
        view.hideLoadingDialog();
        view.onGetProfession(data);
    }

    @Override
    public void onLoadFailure(String message) {
        view.hideLoadingDialog();
        view.onLoadFailure(message);
    }
}
