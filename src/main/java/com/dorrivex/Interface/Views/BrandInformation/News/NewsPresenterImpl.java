/*
 * Links a news view to its model. newsCenter shows the loading dialog and then starts the request.
 * Either callback hides the dialog before it hands the result to the view, so the dialog closes on
 * success and on failure alike.
 */
package com.dorrivex.Interface.Views.BrandInformation.News;

import com.dorrivex.Interface.Bean.NewsBean;

public class NewsPresenterImpl implements INewsPresenter {
    private INewsView newsView;
    private INewsModel newsModel;

    public NewsPresenterImpl(INewsView newsView) {
        this.newsView = newsView;
        // The model keeps a reference to this presenter, so its replies come back into
        // newsCenterSuccess and newsCenterFailure.
        newsModel = new NewsModelImpl(this);
    }

    @Override
    public void newsCenter(int page, int limit, int type) {
        // The dialog is shown before the request starts, because a reply could arrive before a
        // later show call.
        newsView.showLoadingDialog();
        newsModel.newsCenter(page, limit, type);
    }

    @Override
    public void newsCenterSuccess(NewsBean bean) {
        newsView.hideLoadingDialog();
        newsView.newsCenterSuccess(bean);
    }

    @Override
    public void newsCenterFailure(String message) {
        newsView.hideLoadingDialog();
        newsView.newsCenterFailure(message);
    }
}
