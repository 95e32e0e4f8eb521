/*
 * Model side of the album screen: one void call starts loading the device's images, and the
 * outcome comes back through presenter callbacks.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order.SelectAlbum;

public interface ISelectAlbumModel {
    void getAlbumData();
}
