/*
 * Runs the news request through HttpHelper.newsCenter and reports the outcome to the presenter it
 * was built with. The call is asynchronous. The listener passes the bean or the failure message on
 * to the presenter unchanged.
 */
package com.dorrivex.Interface.Views.BrandInformation.News;

import com.dorrivex.Interface.Bean.NewsBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class NewsModelImpl implements INewsModel {
    /**
     * Set once in the constructor and used for every response, so it must not be null when a reply
     * arrives.
     */
    private INewsPresenter newsPresenter;

    public NewsModelImpl(INewsPresenter newsPresenter) {
        this.newsPresenter = newsPresenter;
    }

    @Override
    public void newsCenter(int page, int limit, int type) {
        // Returns at once; the result comes back later through this listener, not as a return
        // value.
        HttpHelper.newsCenter(page, limit, type, new OnObjectCallBackListener<NewsBean>() {

            @Override
            public void onSuccess(NewsBean bean) {
                newsPresenter.newsCenterSuccess(bean);
            }

            @Override
            public void onFailure(String message) {
                newsPresenter.newsCenterFailure(message);
            }
        });
    }
}
