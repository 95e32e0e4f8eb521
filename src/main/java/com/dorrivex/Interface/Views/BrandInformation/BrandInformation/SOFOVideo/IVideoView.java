/*
 * Screen for the video list; the presenter calls one of these after hiding its loading dialog.
 */
package com.dorrivex.Interface.Views.BrandInformation.BrandInformation.SOFOVideo;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.VideoBean;

import java.util.ArrayList;

public interface IVideoView extends IBaseView{
    void aboutUsSuccess(ArrayList<VideoBean> data);
    void aboutUsFailure(String message);
}
