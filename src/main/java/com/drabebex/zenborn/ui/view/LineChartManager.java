package com.drabebex.zenborn.ui.view;

import android.content.Context;

import com.drabebex.zenborn.model.IncomeBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one line of IncomeBean points on a LineChart: x is the point's index, y its value, and
 * each entry carries its date.
 */
public class LineChartManager {

    private LineChart lineChart;

    public LineChartManager(LineChart lineChart, Context context) {
        this.lineChart = lineChart;
    }

    /**
     * 展示一条折线
     */
    public void showLineChart(List<IncomeBean> list, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            IncomeBean bean = list.get(i);
            entries.add(new Entry(i, (float) bean.getValue(), bean.getDate()));
        }
        LineDataSet dataSet = new LineDataSet(entries, name);
        dataSet.setColor(color);
        lineChart.setData(new LineData(dataSet));
        lineChart.invalidate();
    }
}
