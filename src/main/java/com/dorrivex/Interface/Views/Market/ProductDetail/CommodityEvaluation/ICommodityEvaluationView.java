/*
 * Receives a comment page with its total page count, or a failure message; loading-dialog calls
 * come from IBaseView.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail.CommodityEvaluation;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.CommentBean;

import java.util.ArrayList;

public interface ICommodityEvaluationView extends IBaseView{
    void onCommentLoaded(ArrayList<CommentBean> list, int totalPage);

    void onCommentFailure(String message);
}
