/*
 * Mediates between IBaseInfoView and BaseInfoModelImpl for three requests: loading the profile,
 * uploading the head image, and saving info. Each request method shows the loading dialog before
 * calling the model. Each of the six callbacks hides the dialog before forwarding the data or
 * message to the view method of the same name.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo;

import com.dorrivex.Interface.Bean.BaseInfoBean;
import com.dorrivex.Interface.Bean.HeaderImgBean;

public class BaseInfoPresenterImpl implements IBaseInfoPresenter{
    private IBaseInfoView baseInfoView;
    private IBaseInfoModel baseInfoModel;

    public BaseInfoPresenterImpl(IBaseInfoView baseInfoView) {
        this.baseInfoView = baseInfoView;
        // The model receives this presenter so its listeners can call back, and each presenter
        // builds its own model.
        baseInfoModel = new BaseInfoModelImpl(this);
    }

    @Override
    public void loadBaseInfo() {
        baseInfoView.showLoadingDialog();
        baseInfoModel.loadBaseInfo();
    }

    @Override
    public void onLoadBaseInfo(BaseInfoBean data) {
        baseInfoView.hideLoadingDialog();
        baseInfoView.onLoadBaseInfo(data);
    }

    @Override
    public void upLoadHeadimg(String image, String suffix) {
        baseInfoView.showLoadingDialog();
        baseInfoModel.upLoadHeadimg(image, suffix);
    }

    @Override
    public void onSetHeadimg(HeaderImgBean data) {
        baseInfoView.hideLoadingDialog();
        baseInfoView.onSetHeadimg(data);
    }

    @Override
    public void saveInfo(String name, int sex, String job, String birth, String city) {
        baseInfoView.showLoadingDialog();
        // The arguments keep the same order from view to model to HttpHelper.
        baseInfoModel.saveInfo(name, sex, job, birth,city);
    }

    @Override
    public void onSaveInfo(String msg) {
        baseInfoView.hideLoadingDialog();
        baseInfoView.onSaveInfo(msg);
    }

    /**
     * Each failure callback also hides the dialog, so a failed request does not leave the dialog
     * showing.
     */
    @Override
    public void onLoadBaseInfoFailure(String msg) {
        baseInfoView.hideLoadingDialog();
        baseInfoView.onLoadBaseInfoFailure(msg);
    }

    @Override
    public void onSetHeadimgFailure(String msg) {
        baseInfoView.hideLoadingDialog();
        baseInfoView.onSetHeadimgFailure(msg);
    }

    @Override
    public void onSaveInfoFailure(String msg) {
        baseInfoView.hideLoadingDialog();
        baseInfoView.onSaveInfoFailure(msg);
    }

}
