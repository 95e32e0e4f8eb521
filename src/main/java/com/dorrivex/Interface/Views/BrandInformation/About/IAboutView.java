/*
 * View side of the about screen; it receives the loaded content or an error text.
 */
package com.dorrivex.Interface.Views.BrandInformation.About;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.AboutBean;

public interface IAboutView extends IBaseView {
    void getAboutFailure(String error);

    void getAboutSuccess(AboutBean result);
}
