/*
 * Syncs the pedometer and exercise bike chart tables with the server. downloadData starts two
 * fetches, and each successful list is written to its table through
 * ChartSQLiteOpenHelper.saveData. uploadData turns each table's day points into a JSON string and
 * sends both strings with one shared datetime. Failures and save results are only printed. The
 * presenter creates its own model and passes itself, so all results come back here.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.DataUpdate;

import com.dorrivex.Interface.Bean.ChartBean;
import com.dorrivex.Interface.Bean.SprortsDayBean;
import com.dorrivex.Interface.Helper.ChartSQLiteOpenHelper;
import com.dorrivex.Interface.Helper.StringHelper;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.ExerciseBikeChartModelImpl;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.Pedometer.PedometerChartModelImpl;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUpdatePresenterImpl implements IDataUpdatePresenter {
    private IDataUpdateModel dataUpdateModel = new DataUpdateModelImpl(this);

    @Override
    public void downloadData() {
        // The two requests are started one after the other. Each result arrives through its own
        // callback, so neither table's update depends on the other fetch.
        dataUpdateModel.getSprortsDay();
        dataUpdateModel.getBikeDay();
    }

    @Override
    public void uploadData() {
        String step = getData(PedometerChartModelImpl.TABLE_NAME);
        System.out.println("DataUpdatePresenterImpl.step = " + step);
        String bike = getData(ExerciseBikeChartModelImpl.TABLE_NAME);
        System.out.println("DataUpdatePresenterImpl.bike = " + bike);
        // Both saves carry the same datetime string, so the step and bike uploads are stamped
        // identically.
        String day = StringHelper.getSimpleDatetime();
        dataUpdateModel.saveSprorts(step, day);
        dataUpdateModel.saveBike(bike, day);
    }

    /**
     * Maps each day point to a child object keyed by its position. For example, a bean at position
     * "8" with mileage 1.2 and calories 30 becomes {"8":{"runNum":1.2,"calorie":30}}. An empty
     * table yields "{}".
     */
    private String getData(String tableName) {
        ChartBean[] chartBeens = new ChartSQLiteOpenHelper(tableName).getDayPointValues();
        JSONObject object = new JSONObject();
        for (ChartBean chartBean : chartBeens) {
            try {
                JSONObject child = new JSONObject();
                child.put("runNum", chartBean.mileage);
                child.put("calorie", chartBean.calories);
                // A repeated position replaces the earlier entry. A JSONException on one bean
                // drops only that bean and the loop continues.
                object.put(chartBean.getPosition(), child);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object.toString();
    }

    @Override
    public void getSprortsDayFailure(String message) {
        System.out.println("DataUpdatePresenterImpl.getSprortsDayFailure ==> message = [" + message + "]");
    }

    @Override
    public void getSprortsDaySuccess(ArrayList<SprortsDayBean> datas) {
        System.out.println("DataUpdatePresenterImpl.getSprortsDaySuccess ==> data = [" + datas + "]");
        // Downloaded sports data goes into the pedometer table, the same table that uploadData
        // reads.
        new ChartSQLiteOpenHelper(PedometerChartModelImpl.TABLE_NAME).saveData(datas);
    }

    @Override
    public void getBikeDayFailure(String message) {
        System.out.println("DataUpdatePresenterImpl.getBikeDayFailure ==> message = [" + message + "]");
    }

    @Override
    public void getBikeDaySuccess(ArrayList<SprortsDayBean> datas) {
        new ChartSQLiteOpenHelper(ExerciseBikeChartModelImpl.TABLE_NAME).saveData(datas);
    }

    @Override
    public void saveSprortsSuccess() {
        System.out.println("DataUpdatePresenterImpl.saveSprortsSuccess");
    }

    @Override
    public void saveSprortsFailure(String message) {
        System.out.println("DataUpdatePresenterImpl.saveSprortsFailure ==> message = [" + message + "]");
    }

    @Override
    public void saveBikeSuccess() {
        System.out.println("DataUpdatePresenterImpl.saveBikeSuccess");
    }

    @Override
    public void saveBikeFailure(String message) {
        System.out.println("DataUpdatePresenterImpl.saveBikeFailure ==> message = [" + message + "]");
    }
}
