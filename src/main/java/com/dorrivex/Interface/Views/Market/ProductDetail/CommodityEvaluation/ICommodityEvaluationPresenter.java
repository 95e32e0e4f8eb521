/*
 * Starts a comment page request and receives back either the comment list with total pages or an
 * error.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail.CommodityEvaluation;

import com.dorrivex.Interface.Bean.CommentBean;

import java.util.ArrayList;

public interface ICommodityEvaluationPresenter {

    void getComment( String productId, int page, int limit);

    void onCommentLoaded(ArrayList<CommentBean> list, int totalPage);

    void onCommentFailure(String message);
}
