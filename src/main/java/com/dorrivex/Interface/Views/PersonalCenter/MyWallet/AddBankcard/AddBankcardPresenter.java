package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.AddBankcard;

import com.dorrivex.Interface.Bean.CardIDBean;

/**
 * Both requests share one failure callback, onBindFailure. onQueryCard receives the query result
 * as a plain string.
 */
public interface AddBankcardPresenter {
    /**
     * 绑定
     *
     * @param card
     * @param name
     * @param phone
     * @param idCard
     */
    void bindBankcard(String card, String name, String phone, String idCard);

    /**
     * 查询银行卡
     *
     * @param id
     */
    void queryCard(String id);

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
