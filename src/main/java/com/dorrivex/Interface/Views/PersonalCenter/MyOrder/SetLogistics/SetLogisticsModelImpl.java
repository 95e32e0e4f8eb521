/*
 * Sends a return's logistics company name and number to the server through HttpHelper. The
 * listener's success or failure is then passed to the presenter given to the constructor.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.SetLogistics;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class SetLogisticsModelImpl implements ISetLogisticsModel {
    private ISetLogisticsPresenter setLogisticsPresenter;

    public SetLogisticsModelImpl(ISetLogisticsPresenter setLogisticsPresenter) {
        this.setLogisticsPresenter = setLogisticsPresenter;
    }

    @Override
    public void saveRefundInfo(OrderReturnBean orderReturnBean, String companyName, String companyNo) {
        // Only returnId is read from the bean, and dereferencing it means a null orderReturnBean
        // throws here. The server's String result on success is not used.
        HttpHelper.saveRefundInfo(orderReturnBean.returnId, companyName, companyNo, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                setLogisticsPresenter.saveRefundInfoSuccess();
            }

            @Override
            public void onFailure(String message) {
                setLogisticsPresenter.saveRefundInfoFailure(message);
            }
        });
    }
}
