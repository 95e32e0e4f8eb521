/*
 * Presenter contract for the base-info screen: three request methods the view calls, and six
 * callbacks the model calls, with one success and one failure per request.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo;

import com.dorrivex.Interface.Bean.BaseInfoBean;
import com.dorrivex.Interface.Bean.HeaderImgBean;

public interface IBaseInfoPresenter {

    void loadBaseInfo();

    void onLoadBaseInfo(BaseInfoBean data);

    void upLoadHeadimg(String image, String suffix);

    void onSetHeadimg(HeaderImgBean data);

    void saveInfo(String name, int sex, String job, String birth, String city);

    void onSaveInfo(String msg);

    void onLoadBaseInfoFailure(String msg);

    void onSetHeadimgFailure(String msg);

    void onSaveInfoFailure(String msg);
}
