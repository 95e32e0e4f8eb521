/*
 * Receives a page of products with its total page count, or a failure message; dialog calls come
 * from IBaseView.
 */
package com.dorrivex.Interface.Views.Market.Search;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.ProductBean;

import java.util.ArrayList;

public interface IMarketSearchView extends IBaseView {
    void onLoadedProduct(ArrayList<ProductBean> data, int totalPage);
    void onProductFailure(String message);
}
