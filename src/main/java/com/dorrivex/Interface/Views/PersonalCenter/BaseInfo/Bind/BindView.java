/*
 * Receives each binding result or failure from the presenter, one method per request and outcome,
 * with the loading dialog methods inherited from IBaseView.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Bind;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.VerifyBean;

public interface BindView extends IBaseView {
    void onBindSerial(String msg);

    void onGetEmailVerify(VerifyBean data);

    void onBindEmail(String msg);

    void onBindSerialFailure(String message);

    void onGetEmailVerifyFailure(String message);

    void onBindEmailFailure(String message);
}
