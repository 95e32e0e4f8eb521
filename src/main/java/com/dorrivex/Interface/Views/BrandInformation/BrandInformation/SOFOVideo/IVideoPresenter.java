/*
 * aboutUs starts the video request; the other two receive its video list or failure message.
 */
package com.dorrivex.Interface.Views.BrandInformation.BrandInformation.SOFOVideo;

import com.dorrivex.Interface.Bean.VideoBean;

import java.util.ArrayList;

public interface IVideoPresenter {
    void aboutUs();
    void aboutUsSuccess(ArrayList<VideoBean> data);
    void aboutUsFailure(String message);
}
