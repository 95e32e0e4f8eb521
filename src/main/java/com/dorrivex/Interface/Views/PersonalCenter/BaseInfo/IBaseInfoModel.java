package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo;

public interface IBaseInfoModel {

    void loadBaseInfo();

    /**
     * image and suffix are passed straight to the upload; nothing here checks them.
     */
    void upLoadHeadimg(String image, String suffix);

    void saveInfo(String name, int sex, String job, String birth, String city);
}
