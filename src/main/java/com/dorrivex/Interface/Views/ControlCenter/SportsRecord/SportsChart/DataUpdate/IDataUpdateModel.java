/*
 * Declares the four server requests: fetch sports and bike day records, then save each.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.DataUpdate;

public interface IDataUpdateModel {

    void getSprortsDay();

    void getBikeDay();

    void saveSprorts(String num, String day);

    void saveBike(String num, String day);
}
