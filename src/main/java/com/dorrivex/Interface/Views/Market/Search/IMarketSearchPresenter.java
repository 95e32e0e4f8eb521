/*
 * Starts a product query by keyword or category and receives the resulting page with its total
 * page count, or a failure message, from the model.
 */
package com.dorrivex.Interface.Views.Market.Search;

import com.dorrivex.Interface.Bean.ProductBean;

import java.util.ArrayList;

public interface IMarketSearchPresenter {
    void loadDataByKeyword(String keyword, int position, int limit,int sale, int price, int isDist, int discount);

    /**
     * Both load paths report through onProductLoaded.
     */
    void loadDataByCateId(String cateID, int position, int limit,int sale, int price, int isDist, int discount);

    void onProductLoaded(ArrayList<ProductBean> data, int totalPage);

    void onProductFailure(String message);
}
