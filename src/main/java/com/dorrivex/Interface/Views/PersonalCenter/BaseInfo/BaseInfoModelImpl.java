/*
 * Runs the three profile requests of the base-info screen through HttpHelper: loading the profile,
 * uploading a head image, and saving edited fields. Each call registers its own listener that
 * reports back to the presenter given to the constructor. Every request has a distinct success
 * method and a distinct failure method, so replies from different requests never share a callback.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo;

import com.dorrivex.Interface.Bean.BaseInfoBean;
import com.dorrivex.Interface.Bean.HeaderImgBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

public class BaseInfoModelImpl implements IBaseInfoModel {
    /**
     * Receives every callback from the listeners below and is set once in the constructor.
     */
    private IBaseInfoPresenter baseInfoPresenter;

    public BaseInfoModelImpl(IBaseInfoPresenter baseInfoPresenter) {
        this.baseInfoPresenter = baseInfoPresenter;
    }

    @Override
    public void loadBaseInfo() {
        // Failure is declared before success here, and the order of declaration has no effect on
        // which method runs.
        HttpHelper.getBaseInfo(new OnObjectCallBackListener<BaseInfoBean>() {

            @Override
            public void onFailure(String msg) {
                baseInfoPresenter.onLoadBaseInfoFailure(msg);
            }

            @Override
            public void onSuccess(BaseInfoBean result) {
                baseInfoPresenter.onLoadBaseInfo(result);
            }
        });
    }

    @Override
    public void upLoadHeadimg(String image, String suffix) {
        // image and suffix go to saveHeadImg in this order; swapping them changes what is sent.
        HttpHelper.saveHeadImg(image, suffix, new OnObjectCallBackListener<HeaderImgBean>() {
            @Override
            public void onFailure(String msg) {
                baseInfoPresenter.onSetHeadimgFailure(msg);
            }

            @Override
            public void onSuccess(HeaderImgBean result) {
                baseInfoPresenter.onSetHeadimg(result);
            }
        });
    }

    @Override
    public void saveInfo(String name, int sex, String job, String birth, String city) {
        // The fields go to saveInfo in the declared order. sex is an int code whose values are not
        // checked here.
        HttpHelper.saveInfo(name, sex, job, birth, city, new OnObjectCallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                baseInfoPresenter.onSaveInfo(result);
            }

            @Override
            public void onFailure(String msg) {
                baseInfoPresenter.onSaveInfoFailure(msg);
            }
        });
    }
}
