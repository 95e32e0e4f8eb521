/*
 * Presenter contract for market detail: marketInfo starts a request for one SalesCenterBean, and
 * the callbacks receive a list of strings or an error message.
 */
package com.dorrivex.Interface.Views.BrandInformation.SalesCenter.MarketDetail;

import com.dorrivex.Interface.Bean.SalesCenterBean;

import java.util.ArrayList;

public interface IMarketDetailPresenter {

    void marketInfo(SalesCenterBean salesCenterBean);

    void marketInfoSuccess(ArrayList<String> list);

    void marketInfoFailure(String message);
}
