/*
 * Fetches one page of a product's comments through HttpHelper and hands the outcome to the
 * presenter that created it, splitting the response bean into its comment list and total page
 * count.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail.CommodityEvaluation;

import com.dorrivex.Interface.Bean.CommentListBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class CommodityEvaluationModelImpl implements ICommodityEvaluationModel {

    private ICommodityEvaluationPresenter commodityEvaluationPresenter;

    public CommodityEvaluationModelImpl(ICommodityEvaluationPresenter commodityEvaluationPresenter) {
        this.commodityEvaluationPresenter = commodityEvaluationPresenter;
    }
    @Override
    public void getComment( String productId, int page, int limit) {
        HttpHelper.getComment(productId, page, limit, new OnObjectCallBackListener<CommentListBean>() {
            @Override
            public void onFailure(String message) {
                commodityEvaluationPresenter.onCommentFailure(message);
            }

            @Override
            public void onSuccess(CommentListBean result) {
                // Expects a non-null result; its list and totalPage fields reach the presenter
                // unchanged, with no filtering or paging logic here.
                commodityEvaluationPresenter.onCommentLoaded(result.list,result.totalPage);
            }
        });

    }
}
