/*
 * Model contract for fetching the return-order list, with the outcome reported through presenter
 * callbacks.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ReturnOrder;

public interface IReturnOrderModel {
    void orderReturnList();
}
