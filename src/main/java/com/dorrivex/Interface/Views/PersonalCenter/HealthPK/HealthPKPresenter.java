/*
 * One request and its success and failure callbacks linking the PK view and model.
 */
package com.dorrivex.Interface.Views.PersonalCenter.HealthPK;

import com.dorrivex.Interface.Bean.PkBean;

public interface HealthPKPresenter {
    void getPKInfo(String type, String timeType);

    void onGetPKInfo(PkBean data);

    void onGetPKInfoFailure(String message);
}
