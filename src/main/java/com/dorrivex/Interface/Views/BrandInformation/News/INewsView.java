/*
 * View side of the news request; the loading-dialog methods the presenter calls come from
 * IBaseView.
 */
package com.dorrivex.Interface.Views.BrandInformation.News;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.NewsBean;

public interface INewsView extends IBaseView {
    void newsCenterSuccess(NewsBean bean);

    void newsCenterFailure(String message);
}
