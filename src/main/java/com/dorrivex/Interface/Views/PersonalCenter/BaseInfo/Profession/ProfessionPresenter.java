/*
 * Links the profession view and model: one request method and the two callbacks the model reports
 * into.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Profession;

import com.dorrivex.Interface.Bean.ProfessionBean;

import java.util.ArrayList;

public interface ProfessionPresenter {
    void getProfession(String status);

    void onGetProfession(ArrayList<ProfessionBean> data);

    void onLoadFailure(String message);
}
