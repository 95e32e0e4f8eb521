/*
 * Sends keyword and category product queries to its model after showing the loading dialog, and on
 * either outcome hides the dialog before forwarding the page or error to the view.
 */
package com.dorrivex.Interface.Views.Market.Search;

import com.dorrivex.Interface.Bean.ProductBean;

import java.util.ArrayList;

public class MarketSearchPresenterImpl implements IMarketSearchPresenter {
    private IMarketSearchView marketSearchView;
    private IMarketSearchModel marketSearchModel;

    public MarketSearchPresenterImpl(IMarketSearchView marketSearchView) {
        this.marketSearchView = marketSearchView;
        // The model keeps a reference back to this presenter to deliver its two callbacks.
        this.marketSearchModel = new MarketSearchModelImpl(this);
    }


    @Override
    public void loadDataByKeyword(String keyword, int position, int limit,int sale, int price, int isDist, int discount) {
        marketSearchView.showLoadingDialog();
        marketSearchModel.loadDataByKeyword(keyword, position, limit,sale ,price, isDist, discount);
    }

    @Override
    public void loadDataByCateId(String cateID, int position, int limit,int sale, int price, int isDist, int discount) {
        marketSearchView.showLoadingDialog();
        marketSearchModel.loadDataByCateId(cateID, position, limit,sale ,price, isDist, discount);
    }

    @Override
    public void onProductLoaded(ArrayList<ProductBean> data, int totalPage) {
        marketSearchView.hideLoadingDialog();
        marketSearchView.onLoadedProduct(data, totalPage);
    }

    @Override
    public void onProductFailure(String message) {
        marketSearchView.hideLoadingDialog();
        marketSearchView.onProductFailure(message);
    }

}
