/*
 * Runs the video request for its view: aboutUs shows the loading dialog and calls the model, whose
 * success or failure callback hides the dialog and forwards the list or message.
 */
package com.dorrivex.Interface.Views.BrandInformation.BrandInformation.SOFOVideo;

import com.dorrivex.Interface.Bean.VideoBean;

import java.util.ArrayList;

public class VideoPresenterImpl implements IVideoPresenter {

    private IVideoView videoView;
    private IVideoModel videoModel;

    public VideoPresenterImpl(IVideoView videoView) {
        this.videoView = videoView;
        // The model keeps this presenter to call back into.
        videoModel = new VideoModelImpl(this);
    }

    @Override
    public void aboutUs() {
        videoView.showLoadingDialog();
        videoModel.aboutUs();
    }

    @Override
    public void aboutUsFailure(String message) {
        videoView.hideLoadingDialog();
        videoView.aboutUsFailure(message);
    }

    @Override
    public void aboutUsSuccess(ArrayList<VideoBean> data) {
        videoView.hideLoadingDialog();
        videoView.aboutUsSuccess(data);
    }
}
