package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo;

public interface IBaseInfoModel {

    void loadBaseInfo();

    /**
     * path and newfile are passed straight to the upload; nothing here checks them.
     */
    void upLoadHeadimg(String path, String newfile);

    void saveInfo(String name, int sex, String job, String birth, String city);
}
