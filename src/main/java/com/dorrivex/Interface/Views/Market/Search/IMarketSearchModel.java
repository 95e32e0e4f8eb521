/*
 * Loads products by keyword or category id, each with paging, a limit and four integer filters.
 */
package com.dorrivex.Interface.Views.Market.Search;

public interface IMarketSearchModel {
    void loadDataByKeyword(String keyword,int page, int limit,int sale, int price, int isDist, int discount);

    void loadDataByCateId( String categroyId, int position, int limit,int sale, int price, int isDist, int discount);
}
