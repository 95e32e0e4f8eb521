package com.dorrivex.Interface.Views.PersonalCenter.HealthFile;

/**
 * Both operations return nothing; results are delivered through callbacks.
 */
public interface HealthFileModel {

    /**
     * 保存体重信息
     *
     * @param height 身高
     * @param weight 体重
     */
    void saveBodyInfo(String height, String weight);


    /**
     * 获取档案信息
     */
    void getRecordInfo(int date);
}
