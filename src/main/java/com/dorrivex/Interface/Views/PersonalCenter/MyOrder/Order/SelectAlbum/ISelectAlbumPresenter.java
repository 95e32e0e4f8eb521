/*
 * Presenter contract for the album load: getAlbumData starts it, and exactly one of the two other
 * methods reports how it ended.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order.SelectAlbum;

import com.dorrivex.Interface.Bean.AlbumBean;

import java.util.ArrayList;

public interface ISelectAlbumPresenter {
    void getAlbumData();

    void getAlbumDataFailure(String message);

    void getAlbumDataSuccess(ArrayList<AlbumBean> albumBeans);
}
