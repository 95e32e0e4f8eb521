/*
 * View contract for the album screen, which receives either a failure message or the list of
 * images, besides the base view's loading-dialog calls.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order.SelectAlbum;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.AlbumBean;

import java.util.ArrayList;

public interface ISelectAlbumView extends IBaseView {

    void getAlbumDataFailure(String message);

    void getAlbumDataSuccess(ArrayList<AlbumBean> albumBeans);

}
