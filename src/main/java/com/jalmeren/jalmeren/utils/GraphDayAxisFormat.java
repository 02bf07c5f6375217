package com.jalmeren.jalmeren.utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * X-axis labels of the vitals charts: the value is an index into the list of days shown, and the
 * label is that day, such as "Mar 05". Values outside the list get no label.
 */
public class GraphDayAxisFormat implements IAxisValueFormatter {

    private final LineChart chart;
    private final List<Calendar> days;
    private final SimpleDateFormat format = new SimpleDateFormat("MMM dd", Locale.getDefault());

    public GraphDayAxisFormat(LineChart chart, List<Calendar> days) {
        this.chart = chart;
        this.days = days;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        if (days == null || index < 0 || index >= days.size() || days.get(index) == null) {
            return "";
        }
        return format.format(days.get(index).getTime());
    }
}
