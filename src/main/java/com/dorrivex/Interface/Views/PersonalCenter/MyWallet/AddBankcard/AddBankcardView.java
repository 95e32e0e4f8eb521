/*
 * Callbacks the add-bankcard screen implements to receive query results, a bound card or a failure
 * message, plus loading-dialog control inherited from IBaseView.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.AddBankcard;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.CardIDBean;

public interface AddBankcardView extends IBaseView {
    /**
     * 查询结果
     *
     * @param data
     */
    void onQueryCard(String data);

    /**
     * 绑定成功
     *
     * @param data
     */
    void onBindBankcard(CardIDBean data);

    /**
     * 失败
     *
     * @param message
     */
    void onBindFailure(String message);
}
