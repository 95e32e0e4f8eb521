/*
 * Model contract for loading the details of one sales center entry.
 */
package com.dorrivex.Interface.Views.BrandInformation.SalesCenter.MarketDetail;

import com.dorrivex.Interface.Bean.SalesCenterBean;

public interface IMarketDetailModel {

    void marketInfo(SalesCenterBean salesCenterBean);
}
