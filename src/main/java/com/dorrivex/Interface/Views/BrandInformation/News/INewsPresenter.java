/*
 * Presenter contract for news: newsCenter starts a request, and the two callbacks receive either
 * the parsed NewsBean or an error message.
 */
package com.dorrivex.Interface.Views.BrandInformation.News;

import com.dorrivex.Interface.Bean.NewsBean;

public interface INewsPresenter {
    void newsCenter(int page, int limit, int type);

    void newsCenterSuccess(NewsBean bean);

    void newsCenterFailure(String message);
}
