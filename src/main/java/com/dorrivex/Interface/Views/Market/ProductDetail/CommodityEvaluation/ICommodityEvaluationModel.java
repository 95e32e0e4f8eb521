/*
 * Contract for fetching one page of comments for a product.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail.CommodityEvaluation;

public interface ICommodityEvaluationModel {
    void getComment( String productId, int page, int limit);
}
