/*
 * Draws a line chart of calories, one point per ChartBean from the presenter, with each x-axis
 * tick labelled by that bean's label. setPresenter must be called before the view is built,
 * because initContentView reads the beans from the presenter. generateData then builds the chart
 * and records maxValue and numberOfPoints, and resetViewport uses those two fields to size the
 * visible window. When a point is tapped, the presenter supplies the label text for that point's
 * bean.
 */
package com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord;

import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.Interface.Bean.ChartBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartPresenter;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartView;
import com.dorrivex.sofo.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class ChartFragment extends BaseFragment implements ISportsChartView, LineChartOnValueSelectListener {
    // Switches:
    private boolean hasAxes = true;
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = true;
    private boolean hasLabels = true;
    private boolean isCubic = false;
    /**
     * This one switch does two things: it shows labels only for the selected point, and it decides
     * whether the view allows a point to be selected at all.
     */
    private boolean hasLabelForSelected = true;
    private LineChartView mLineChartView;
    private ISportsChartPresenter sportsChartPresenter;
    /**
     * Bean i is plotted at x = i, so a point index from the chart is also an index into this
     * array.
     */
    private ChartBean[] chartbeans;
    /**
     * Running maximum of calories, starting at 0, so negative calories never lower it. It becomes
     * the top of the viewport.
     */
    private float maxValue;
    private int numberOfPoints;

    @Override
    public int getContentView() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mLineChartView = $(R.id.mLineChartView);
        // sportsChartPresenter must already be set through setPresenter, otherwise this call has
        // no presenter to read from.
        chartbeans = sportsChartPresenter.getChartBeans();

        generateData();

        // Must run after generateData, because the viewport reads the maxValue and numberOfPoints
        // that generateData fills in.
        resetViewport();
    }

    private void generateData() {
        List<Line> lines = new ArrayList<>();
        List<PointValue> values = new ArrayList<>();

        List<AxisValue> axisValues = new ArrayList<>();
        ChartBean chartbean;
        numberOfPoints = chartbeans.length;
        for (int x = 0; x < numberOfPoints; x++) {
            chartbean = chartbeans[x];

            values.add(new PointValue(x, chartbean.calories));
            axisValues.add(new AxisValue(x).setLabel(chartbean.label));
            maxValue = Math.max(chartbean.calories, maxValue);
        }


        Line line = new Line(values);
        line.setColor(ContextHelper.getColor(R.color.theme_alpha));
        line.setPointColor(ContextHelper.getColor(R.color.theme));
        line.setShape(shape);
        line.setCubic(isCubic);
        line.setFilled(isFilled);
        line.setHasLabels(hasLabels);
        line.setHasLabelsOnlyForSelected(hasLabelForSelected);
        line.setHasLines(hasLines);
        line.setHasPoints(hasPoints);
        lines.add(line);

        LineChartData data = new LineChartData(lines);

        Axis axisX = new Axis(axisValues);
        Axis axisY = new Axis().setHasLines(true);
        axisX.setTextColor(ContextHelper.getColor(R.color.theme_alpha));
        axisY.setTextColor(ContextHelper.getColor(R.color.theme_alpha));
        axisY.setName(getString(R.string.label_calories));

        // The x-axis title shows a derived average of the beans' point values, formatted into a
        // string resource.
        float averageValue = getAverageValue(ChartBean.getPointValues(chartbeans));
        axisX.setName(getString(R.string.format_average_mileage, averageValue));
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);

        data.setBaseValue(Float.NEGATIVE_INFINITY);
        mLineChartView.setLineChartData(data);
    }

    /**
     * Returns 0 for null or empty input. Otherwise it divides the sum by the count, multiplies by
     * 1.5 and divides by 1000. For example, {2000, 4000} has a mean of 3000, which gives 3000 *
     * 1.5 / 1000 = 4.5.
     */
    private float getAverageValue(float[] values){
        float result = 0;
        if (values != null && values.length != 0){
            for (float value: values) {
                result += value;
            }

            result = result / values.length * 1.5f / 1000;
        }

        return result;
    }

    private void resetViewport() {
        // Viewport height range from 0 up to the highest value (at least 1)
        final Viewport v = new Viewport(mLineChartView.getMaximumViewport());
        v.bottom = 0;
        v.top= Math.max(maxValue, 1);
        // The x window runs from -0.5 to the last index, so 7 beans give a window from -0.5 to 6.
        v.left = -0.5f;
        v.right= numberOfPoints - 1;
        mLineChartView.setZoomEnabled(false);
        mLineChartView.setMaximumViewport(v);
        mLineChartView.setCurrentViewport(v);
        mLineChartView.setOnValueTouchListener(this);
        mLineChartView.setValueSelectionEnabled(hasLabelForSelected);

        // Beyond 12 points, a horizontal zoom at level 2 around x = 1 is applied. Fewer points are
        // shown unzoomed.
        if (numberOfPoints > 12){
            mLineChartView.setZoomType(ZoomType.HORIZONTAL);

            mLineChartView.setZoomLevel(1, 0, 2);
        }
    }

    @Override
    public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
        // pointIndex indexes chartbeans directly, because generateData placed bean x at x position
        // x.
        value.setLabel(sportsChartPresenter.getPointValueLabel(chartbeans[pointIndex]));
    }

    @Override
    public void onValueDeselected() {

    }

    public void setPresenter(ISportsChartPresenter presenter) {
        this.sportsChartPresenter = presenter;
    }
}
