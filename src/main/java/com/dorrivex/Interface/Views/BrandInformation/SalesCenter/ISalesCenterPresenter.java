/*
 * Presenter contract for the sales center list: marketCenter starts loading, and the callbacks
 * receive a list of SalesCenterBean or an error message.
 */
package com.dorrivex.Interface.Views.BrandInformation.SalesCenter;

import com.dorrivex.Interface.Bean.SalesCenterBean;

import java.util.ArrayList;

public interface ISalesCenterPresenter {
    void marketCenter();

    void marketCenterSuccess(ArrayList<SalesCenterBean> list);

    void marketCenterFailure(String message);
}
