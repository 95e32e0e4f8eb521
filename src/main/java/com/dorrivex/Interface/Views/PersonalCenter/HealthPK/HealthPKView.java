/*
 * Screen side of the PK flow, receiving the PkBean or a failure message.
 */
package com.dorrivex.Interface.Views.PersonalCenter.HealthPK;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.PkBean;

public interface HealthPKView extends IBaseView {
    void onGetPKInfo(PkBean data);

    void onGetPKInfoFailure(String message);
}
