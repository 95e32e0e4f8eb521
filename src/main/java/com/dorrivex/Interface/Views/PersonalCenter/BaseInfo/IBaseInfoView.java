/*
 * View side of the base-info screen: one success callback and one failure callback for each of the
 * load, head-image and save requests.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo;

import com.dorrivex.Interface.Base.IBaseView;
import com.dorrivex.Interface.Bean.BaseInfoBean;
import com.dorrivex.Interface.Bean.HeaderImgBean;

public interface IBaseInfoView extends IBaseView {

    void onLoadBaseInfo(BaseInfoBean data);

    void onSetHeadimg(HeaderImgBean data);

    void onSaveInfo(String msg);

    void onLoadBaseInfoFailure(String msg);

    void onSetHeadimgFailure(String msg);

    void onSaveInfoFailure(String msg);
}
