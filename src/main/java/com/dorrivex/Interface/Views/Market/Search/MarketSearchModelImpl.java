package com.dorrivex.Interface.Views.Market.Search;

import com.dorrivex.Interface.Bean.ProductListBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

/**
 * Keyword search and category listing differ only in which HttpHelper call they make. Both report
 * through the same two presenter callbacks.
 */
public class MarketSearchModelImpl implements IMarketSearchModel {

    /**
     * This field holds the presenter despite its name.
     */
    private IMarketSearchPresenter marketSearchView;


    public MarketSearchModelImpl(IMarketSearchPresenter marketSearchView) {
        this.marketSearchView = marketSearchView;
    }

    @Override
    public void loadDataByKeyword(String keyword, final int position, int limit,int sale, int price, int isDist, int discount) {

        // Arguments go in the order of the method signature. The sale, price, isDist and discount
        // values reach HttpHelper unchanged.
        HttpHelper.queryProduct(keyword, position, limit,sale ,price, isDist, discount,new OnObjectCallBackListener<ProductListBean>() {
            @Override
            public void onFailure(String message) {
                marketSearchView.onProductFailure(message);
            }

            @Override
            public void onSuccess(ProductListBean data) {
                marketSearchView.onProductLoaded(data.list, data.totalPage);
            }
        });
    }

    @Override
    public void loadDataByCateId(String cateID, final int position, int limit,int sale, int price, int isDist, int discount) {

        HttpHelper.getList(cateID, position, limit,sale ,price, isDist, discount, new OnObjectCallBackListener<ProductListBean>() {
            @Override
            public void onFailure(String message) {
                marketSearchView.onProductFailure(message);
            }

            @Override
            public void onSuccess(ProductListBean data) {
                marketSearchView.onProductLoaded(data.list, data.totalPage);
            }
        });
    }


}
