/*
 * Links a market-detail view to its model. marketInfo shows the loading dialog and then forwards
 * the bean. Both callbacks hide the dialog first and then deliver the list or the message to the
 * view.
 */
package com.dorrivex.Interface.Views.BrandInformation.SalesCenter.MarketDetail;

import com.dorrivex.Interface.Bean.SalesCenterBean;

import java.util.ArrayList;

public class MarketDetailPresenterImpl implements IMarketDetailPresenter {
    private IMarketDetailView marketDetailView;
    private IMarketDetailModel marketDetailModel;

    public MarketDetailPresenterImpl(IMarketDetailView marketDetailView) {
        this.marketDetailView = marketDetailView;
        // The model is built with this presenter as its target, so each reply comes back into
        // marketInfoSuccess or marketInfoFailure.
        marketDetailModel = new MarketDetailModelImpl(this);
    }

    @Override
    public void marketInfo(SalesCenterBean salesCenterBean) {
        // The dialog is shown before the request, so a reply that arrives quickly still finds it
        // open to hide.
        marketDetailView.showLoadingDialog();
        marketDetailModel.marketInfo(salesCenterBean);
    }

    @Override
    public void marketInfoSuccess(ArrayList<String> list) {
        marketDetailView.hideLoadingDialog();
        marketDetailView.marketInfoSuccess(list);
    }

    @Override
    public void marketInfoFailure(String message) {
        marketDetailView.hideLoadingDialog();
        marketDetailView.marketInfoFailure(message);
    }
}
