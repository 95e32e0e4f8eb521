package com.dorrivex.Interface.Base;

/**
 * What every screen offers its presenter: the loading dialog while a request runs.
 */
public interface IBaseView {

    void showLoadingDialog();

    void hideLoadingDialog();
}
