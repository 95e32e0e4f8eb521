/*
 * Starts loading about content for the given numeric type.
 */
package com.dorrivex.Interface.Views.BrandInformation.About;

public interface IAboutModel {
    void getAbout(int type);
}
