/*
 * Result callbacks the return and exchange screen implements, with one success and one failure
 * method for each request kind; IBaseView supplies the loading dialog methods the presenter
 * drives.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ExchangeProduct;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.OrderProductBean;

import java.util.ArrayList;

public interface IExchangeProductView extends IBaseView {
    void getProductListSuccess(ArrayList<OrderProductBean> data);

    void getProductListFailure(String message);

    void saveRefundSuccess();

    void saveRefundFailure(String message);

    void saveReplaceSuccess();

    void saveReplaceFailure(String message);
}
