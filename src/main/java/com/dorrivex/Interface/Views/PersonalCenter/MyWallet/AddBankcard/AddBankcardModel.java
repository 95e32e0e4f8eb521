package com.dorrivex.Interface.Views.PersonalCenter.MyWallet.AddBankcard;

/**
 * Both calls return at once. Their results arrive through AddBankcardPresenter callbacks.
 */
public interface AddBankcardModel {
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
     * @param id
     */
    void queryCard(String id);
}
