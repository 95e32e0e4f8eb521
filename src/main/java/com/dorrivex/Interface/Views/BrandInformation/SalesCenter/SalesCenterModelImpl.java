/*
 * Fetches the sales center list with HttpHelper.marketCenter and reports the outcome to the
 * presenter passed in at construction. The request needs no parameters. The list or the failure
 * message is forwarded unchanged, and nothing is kept in this object between calls.
 */
package com.dorrivex.Interface.Views.BrandInformation.SalesCenter;

import com.dorrivex.Interface.Bean.SalesCenterBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;

import java.util.ArrayList;

public class SalesCenterModelImpl implements ISalesCenterModel {
    private ISalesCenterPresenter salesCenterPresenter;

    public SalesCenterModelImpl(ISalesCenterPresenter salesCenterPresenter) {
        this.salesCenterPresenter = salesCenterPresenter;
    }

    @Override
    public void marketCenter() {
        // Asynchronous: marketCenter returns at once, and the listener later calls
        // marketCenterSuccess or marketCenterFailure on the presenter.
        HttpHelper.marketCenter(new OnArrayCallBackListener<SalesCenterBean>() {

            @Override
            public void onSuccess(ArrayList<SalesCenterBean> list) {
                salesCenterPresenter.marketCenterSuccess(list);
            }

            @Override
            public void onFailure(String message) {
                salesCenterPresenter.marketCenterFailure(message);
            }
        });
    }
}
