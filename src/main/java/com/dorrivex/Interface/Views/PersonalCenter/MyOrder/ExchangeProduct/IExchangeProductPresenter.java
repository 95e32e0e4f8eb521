/*
 * Presenter contract for the return and exchange screen: the view calls getProductList, saveRefund
 * and saveReplace, and the model calls the Success and Failure methods back. Refund and
 * replacement both take the order ID, the spec product ID, a reason and the picture Uris.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ExchangeProduct;

import android.net.Uri;

import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;

import java.util.ArrayList;

public interface IExchangeProductPresenter {
    /**
     * 获取产品列表
     *
     * @param orderBean
     */
    void getProductList(OrderBean orderBean);

    void getProductListSuccess(ArrayList<OrderProductBean> data);

    void getProductListFailure(String message);

    void saveRefund(String orderID, String specProID, String reason, ArrayList<Uri> pictures);

    void saveReplace(String orderID, String specProID, String reason, ArrayList<Uri> pictures);

    void saveRefundSuccess();

    void saveRefundFailure(String message);

    void saveReplaceSuccess();

    void saveReplaceFailure(String message);
}
