/*
 * Requests the video list through HttpHelper's aboutUs call with a fixed type value and hands the
 * resulting list or failure message to the presenter that built it.
 */
package com.dorrivex.Interface.Views.BrandInformation.BrandInformation.SOFOVideo;

import com.dorrivex.Interface.Bean.VideoBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;

import java.util.ArrayList;

public class VideoModelImpl implements IVideoModel {
    IVideoPresenter videoPresenter;

    public VideoModelImpl(IVideoPresenter videoPresenter) {
        this.videoPresenter = videoPresenter;
    }

    @Override
    public void aboutUs() {
        // The same type string is sent on every call, so this model never requests anything but
        // that one type.
        String type = "1";//标识SOFO视频介绍
        HttpHelper.aboutUs(type, new OnArrayCallBackListener<VideoBean>() {
            @Override
            public void onFailure(String message) {
                videoPresenter.aboutUsFailure(message);
            }

            @Override
            public void onSuccess(ArrayList<VideoBean> data) {
                videoPresenter.aboutUsSuccess(data);
            }
        });
    }
}
