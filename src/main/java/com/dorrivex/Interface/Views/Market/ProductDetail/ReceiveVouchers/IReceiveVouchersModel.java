/*
 * Contract for one argument-free request that loads coupons.
 */
package com.dorrivex.Interface.Views.Market.ProductDetail.ReceiveVouchers;

public interface IReceiveVouchersModel {
    void getCoupon();
}
