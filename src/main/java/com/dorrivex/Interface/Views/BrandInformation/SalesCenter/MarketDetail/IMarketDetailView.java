/*
 * View side of market detail; it receives the string list or an error message, and it inherits its
 * loading dialog from IBaseView.
 */
package com.dorrivex.Interface.Views.BrandInformation.SalesCenter.MarketDetail;

import com.dorrivex.Interface.Base.IBaseView;

import java.util.ArrayList;

public interface IMarketDetailView extends IBaseView {
    void marketInfoSuccess(ArrayList<String> list);

    void marketInfoFailure(String message);
}
