/*
 * Video list source; aboutUs returns nothing, and results arrive through presenter callbacks.
 */
package com.dorrivex.Interface.Views.BrandInformation.BrandInformation.SOFOVideo;

public interface IVideoModel {
    void aboutUs();
}
