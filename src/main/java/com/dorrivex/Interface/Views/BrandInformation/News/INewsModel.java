/*
 * Model contract for fetching one page of news, chosen by page, limit and type.
 */
package com.dorrivex.Interface.Views.BrandInformation.News;

public interface INewsModel {
    void newsCenter(int page, int limit, int type);
}
