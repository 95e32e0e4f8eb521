/*
 * Links the sales center view to its model. marketCenter shows the loading dialog and triggers the
 * fetch. Each callback hides the dialog before handing the list or the error message to the view.
 */
package com.dorrivex.Interface.Views.BrandInformation.SalesCenter;

import com.dorrivex.Interface.Bean.SalesCenterBean;

import java.util.ArrayList;

public class SalesCenterPresenterImpl implements ISalesCenterPresenter {
    private ISalesCenterView salesCenterView;
    private ISalesCenterModel salesCenterModel;

    public SalesCenterPresenterImpl(ISalesCenterView salesCenterView) {
        this.salesCenterView = salesCenterView;
        // The model holds this presenter, so its callbacks complete the cycle that marketCenter
        // starts.
        salesCenterModel = new SalesCenterModelImpl(this);
    }

    @Override
    public void marketCenter() {
        // The dialog opens before the request so that either reply can close it.
        salesCenterView.showLoadingDialog();
        salesCenterModel.marketCenter();
    }

    @Override
    public void marketCenterSuccess(ArrayList<SalesCenterBean> list) {
        salesCenterView.hideLoadingDialog();
        salesCenterView.marketCenterSuccess(list);
    }

    @Override
    public void marketCenterFailure(String message) {
        salesCenterView.hideLoadingDialog();
        salesCenterView.marketCenterFailure(message);
    }
}
