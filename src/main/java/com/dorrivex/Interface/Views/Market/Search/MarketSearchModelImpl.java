/*
 * Runs product queries through HttpHelper, keyword searches via queryProduct and category listings
 * via getList, and reports both to the presenter the same way: a failure message, or the response
 * bean split into its product list and total page count.
 */
package com.dorrivex.Interface.Views.Market.Search;

import com.dorrivex.Interface.Bean.ProductListBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class MarketSearchModelImpl implements IMarketSearchModel {

    private IMarketSearchPresenter marketSearchPresenter;


    public MarketSearchModelImpl(IMarketSearchPresenter marketSearchPresenter) {
        this.marketSearchPresenter = marketSearchPresenter;
    }

    @Override
    public void loadDataByKeyword(String keyword, final int position, int limit,int sale, int price, int isDist, int discount) {

        // The arguments pass straight through in the same order; no default or range check is
        // applied to position, limit or the filter integers here.
        HttpHelper.queryProduct(keyword, position, limit,sale ,price, isDist, discount,new OnObjectCallBackListener<ProductListBean>() {
            @Override
            public void onFailure(String message) {
                marketSearchPresenter.onProductFailure(message);
            }

            @Override
            public void onSuccess(ProductListBean data) {
                marketSearchPresenter.onProductLoaded(data.list, data.totalPage);
            }
        });
    }

    @Override
    public void loadDataByCateId(String cateID, final int position, int limit,int sale, int price, int isDist, int discount) {

        // Same callback shape as the keyword path, so nothing delivered to the presenter
        // identifies which query produced a page.
        HttpHelper.getList(cateID, position, limit,sale ,price, isDist, discount, new OnObjectCallBackListener<ProductListBean>() {
            @Override
            public void onFailure(String message) {
                marketSearchPresenter.onProductFailure(message);
            }

            @Override
            public void onSuccess(ProductListBean data) {
                marketSearchPresenter.onProductLoaded(data.list, data.totalPage);
            }
        });
    }


}
