/*
 * Loads the details of one sales center entry with HttpHelper.marketInfo and passes the string
 * list or the error message to the presenter. The call is asynchronous: the result goes to the
 * presenter given at construction, not back to the caller.
 */
package com.dorrivex.Interface.Views.BrandInformation.SalesCenter.MarketDetail;

import com.dorrivex.Interface.Bean.SalesCenterBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;

import java.util.ArrayList;

public class MarketDetailModelImpl implements IMarketDetailModel {
    private IMarketDetailPresenter marketDetailPresenter;

    public MarketDetailModelImpl(IMarketDetailPresenter marketDetailPresenter) {
        this.marketDetailPresenter = marketDetailPresenter;
    }

    @Override
    public void marketInfo(SalesCenterBean salesCenterBean) {
        // Only markId is taken from the bean. A null bean throws here before any request starts,
        // so no callback runs and the presenter's loading dialog stays open.
        HttpHelper.marketInfo(salesCenterBean.markId, new OnArrayCallBackListener<String>() {

            @Override
            public void onSuccess(ArrayList<String> list) {
                marketDetailPresenter.marketInfoSuccess(list);
            }

            @Override
            public void onFailure(String message) {
                marketDetailPresenter.marketInfoFailure(message);
            }
        });
    }
}
