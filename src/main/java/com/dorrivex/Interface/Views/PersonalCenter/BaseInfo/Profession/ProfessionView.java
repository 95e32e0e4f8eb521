/*
 * Screen side of the profession flow, receiving the fetched list or a failure message; the
 * loading-dialog calls come from IBaseView.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Profession;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.ProfessionBean;

import java.util.ArrayList;

public interface ProfessionView extends IBaseView {
    void onGetProfession(ArrayList<ProfessionBean> data);

    void onLoadFailure(String message);
}
