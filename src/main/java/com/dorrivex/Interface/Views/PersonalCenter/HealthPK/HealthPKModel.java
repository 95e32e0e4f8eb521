/*
 * Contract for requesting PK data by type and time type.
 */
package com.dorrivex.Interface.Views.PersonalCenter.HealthPK;

public interface HealthPKModel {
    /**
     * 获取PK信息
     */
    void getPKInfo(String type, String timeType);
}
