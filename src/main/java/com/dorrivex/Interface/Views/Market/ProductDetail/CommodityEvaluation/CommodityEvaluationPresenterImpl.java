/*
 * Mediates between a comment view and its model: a request shows the loading dialog and goes to
 * the model, and each model callback hides the dialog before forwarding the list or error message
 * to the view.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail.CommodityEvaluation;

import com.dorrivex.Interface.Bean.CommentBean;

import java.util.ArrayList;

public class CommodityEvaluationPresenterImpl implements ICommodityEvaluationPresenter {

    private ICommodityEvaluationView commodityEvaluationView;
    private ICommodityEvaluationModel commodityEvaluationModel;

    public CommodityEvaluationPresenterImpl(ICommodityEvaluationView commodityEvaluationView) {
        this.commodityEvaluationView = commodityEvaluationView;
        // Passes itself so the model's callbacks land on onCommentLoaded or onCommentFailure; the
        // two objects hold references to each other.
        this.commodityEvaluationModel = new CommodityEvaluationModelImpl(this);
    }
    @Override
    public void getComment( String productId, int page, int limit) {
        commodityEvaluationView.showLoadingDialog();
        commodityEvaluationModel.getComment(productId,page,limit);

    }

    @Override
    public void onCommentLoaded(ArrayList<CommentBean> list, int totalPage) {
        commodityEvaluationView.hideLoadingDialog();
        commodityEvaluationView.onCommentLoaded(list, totalPage);
    }

    @Override
    public void onCommentFailure(String message) {
        commodityEvaluationView.hideLoadingDialog();
        commodityEvaluationView.onCommentFailure(message);
    }
}
