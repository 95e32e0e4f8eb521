/*
 * Base chart presenter that returns the model's day, week or month points depending on the
 * selected type. Subclasses provide the model by overriding getSportsChartModel. The constructor
 * calls that override, so it runs before any subclass field initializers and must not depend on
 * them. The type starts at 0, which selects the day range.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart;

import com.dorrivex.Interface.Bean.ChartBean;

public abstract class SportsChartPresenterImpl implements ISportsChartPresenter {
    private ISportsChartView sportsChartView;
    private ISportsChartModel sportsChartModel;

    public SportsChartPresenterImpl(ISportsChartView sportsChartView) {
        this.sportsChartView = sportsChartView;
        sportsChartModel = getSportsChartModel();
    }

    private int type;//0:日，1：周，2：月

    /**
     * Any integer is stored as given. Only 0, 1 and 2 match a range in getChartBeans.
     */
    public void setType(int pos) {
        type = pos;
    }

    @Override
    public ChartBean[] getChartBeans() {
        ChartBean[] chartBeens = null;
        // A type with no matching case leaves chartBeens null, so callers get null instead of an
        // array. For example, setType(5) followed by getChartBeans() returns null.
        switch (type) {
            case TYPE_DAY:
                chartBeens = sportsChartModel.getDayPointValues();
                break;
            case TYPE_WEEK:
                chartBeens = sportsChartModel.getWeekPointValues();
                break;
            case TYPE_MONTH:
                chartBeens = sportsChartModel.getMonthPointValues();
                break;
        }
        return chartBeens;
    }

    protected abstract ISportsChartModel getSportsChartModel();
}
