/*
 * View side of the sales center list, which also gets the loading-dialog methods the presenter
 * uses from IBaseView.
 */
package com.dorrivex.Interface.Views.BrandInformation.SalesCenter;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.SalesCenterBean;

import java.util.ArrayList;

public interface ISalesCenterView extends IBaseView {
    void marketCenterSuccess(ArrayList<SalesCenterBean> list);

    void marketCenterFailure(String message);
}
