/*
 * Abstract base for vital history screens showing a list and a line chart over a chosen time
 * range. provideYourFragmentView inflates list_chart and then runs finding, initial and onclick,
 * so views exist before initial uses them. The range lives in startDateFilterCalendar and
 * currentIndex and defaults to three months back. calendarList holds one Calendar per day step for
 * the chart's x-axis labels. timeEntry lets the user pick a new range, hands the new start to the
 * subclass's handleTimeRange and rebuilds calendarList, while createChartView styles the chart for
 * subclasses to fill.
 */
package com.jalmeren.jalmeren.fragment.vital;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.fragment.BaseFragment;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.GraphDayAxisFormat;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public abstract class MainVitalsViewFrag extends BaseFragment {
    public AppCompatImageView imgCalendar, imgAdd;
    public TextView listLabel, vitalsTitle;

    protected LineChart chart;
    public RecyclerView vitalRV;
    public ListView listView;

    Date currentDay;

    View view;


    /**
     * Rebuilt by createCalenderList and handed to the x-axis formatter in createChartView.
     */
    protected List<Calendar> calendarList = new ArrayList<>();
    protected Calendar startDateFilterCalendar = Calendar.getInstance();
    /**
     * Positions 0 to 5 match the cases of the switch in timeEntry, so reordering one requires
     * reordering the other.
     */
    protected final String[] timesString = { "1 Week", "1 Month", "3 Month", "6 Month", "1 Year", "All" };
    /**
     * Position 2 is "3 Month", matching the three-month start that initial() sets.
     */
    protected int currentIndex = 2;
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.list_chart, parent, false);

        finding();
        initial();
        onclick();
        return view;
    }

    private void finding() {
        listLabel = (TextView)view.findViewById(R.id.listLabel);
        listView = (ListView)view.findViewById(R.id.list);
        vitalRV = view.findViewById(R.id.vital_rv);
        vitalRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        chart = (LineChart)view.findViewById(R.id.chart1);
        chart.setVisibility(View.INVISIBLE);
        imgAdd = (AppCompatImageView)view.findViewById(R.id.img1);
        imgCalendar = (AppCompatImageView)view.findViewById(R.id.img2);
        vitalsTitle = (TextView)view.findViewById(R.id.txtCancel);

    }

    private void initial() {

        startDateFilterCalendar = Calendar.getInstance();
        startDateFilterCalendar.add(Calendar.MONTH, -3);
        listLabel.setText(Engine.getInstance().getLocalizedString("kNoDataAvailable", "No data available"));
        // Builds the day list for the default range before any chart setup reads it.
        createCalenderList();
        imgAdd.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.add2_1));
        imgCalendar.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.clock2));
        imgAdd.setVisibility(View.VISIBLE);
        imgCalendar.setVisibility(View.VISIBLE);

    }

    /**
     * Shows a dialog with a single wheel of the timesString labels, starting at currentIndex. Done
     * stores the new position and recomputes the start counting back from the current moment;
     * Cancel changes nothing.
     */
    protected void timeEntry(){
        LinearLayout wrapper = new LinearLayout(requireContext());

        WheelView numberWheelMonth = new WheelView(requireContext());

        ArrayWheelAdapter<String> adpMonth = new ArrayWheelAdapter<String>(requireContext(), timesString);
        adpMonth.setItemResource(R.layout.wheel_text_item);
        adpMonth.setItemTextResource(butterknife.R.id.text);
        numberWheelMonth.setViewAdapter(adpMonth);
        numberWheelMonth.setVisibleItems(4);
        numberWheelMonth.setCurrentItem(currentIndex);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numberWheelMonth.setLayoutParams(lp);
        numberWheelMonth.setInterpolator(new AnticipateOvershootInterpolator());

        wrapper.addView(numberWheelMonth);

        AlertDialog.Builder updateProfileAlertDialog = new AlertDialog.Builder(requireContext())
                .setView(wrapper)
                .setTitle(Engine.getInstance().getLocalizedString("kTimeEntry", "Time Entry"))
                .setPositiveButton(Engine.getInstance().getLocalizedString("kTextDone", "Done"), (dialog, which) -> {
                    currentIndex = numberWheelMonth.getCurrentItem();
                    startDateFilterCalendar = Calendar.getInstance();
                    // Each case counts back from now, e.g. position 1 gives a start one month
                    // earlier; there is no default case, and the wheel only offers positions 0 to
                    // 5.
                    switch (currentIndex){
                        case 0:{
                            startDateFilterCalendar.add(Calendar.DATE, -7);
                            break;
                        }
                        case 1:{
                            startDateFilterCalendar.add(Calendar.MONTH, -1);
                            break;
                        }
                        case 2:{
                            startDateFilterCalendar.add(Calendar.MONTH, -3);
                            break;
                        }
                        case 3:{
                            startDateFilterCalendar.add(Calendar.MONTH, -6);
                            break;
                        }
                        case 4:{
                            startDateFilterCalendar.add(Calendar.YEAR, -1);
                            break;
                        }
                        case 5:{
                            // Calendar months count from 0, so month 1 here is February; only
                            // year, month and day are set, and the current time of day is kept.
                            startDateFilterCalendar.set(1900, 1, 1);
                            break;
                        }
                    }

                    // The subclass is told first, so while handleTimeRange runs, calendarList
                    // still holds the previous range; it is rebuilt on the next line.
                    handleTimeRange(startDateFilterCalendar);
                    createCalenderList();
                })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), (dialog, which) -> {

                });
        updateProfileAlertDialog.show();
    }

    /**
     * Steps a day at a time, adding a Calendar per step and cloning after each advance so the
     * entries are separate objects. The loop ends only when the date matches today's, so the start
     * must not be later than today. With "All", the list holds tens of thousands of days.
     */
    private void createCalenderList() {
        Calendar temp = startDateFilterCalendar;
        calendarList.clear();
        while (!equalsDate(temp, Calendar.getInstance())){
            calendarList.add(temp);
            temp.add(Calendar.DATE,1);
            temp = (Calendar)temp.clone();//Clones of calendar
        }
    }

    /**
     * Compares day of month, year and month only, so two moments on the same calendar day count as
     * equal whatever their times.
     */
    private boolean equalsDate(Calendar a, Calendar b) {
        return a.get(Calendar.DATE) == b.get(Calendar.DATE) &&
                a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
                a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    /**
     * Called from timeEntry with the new range start once the user confirms a choice.
     */
    protected abstract void handleTimeRange(Calendar selectedDate);

    @Override
    protected void handleDateEntry(Calendar date){}

    @Override
    protected void handleDateTimeEntry(Calendar date){}

    @Override
    protected void permission(String permission) {

    }

    /**
     * Sets interaction, legend and axis styling but no data. When max is 0 both y-axes keep
     * automatic bounds; otherwise both get min to max, e.g. createChartView(200, 40) fixes each
     * side at 40–200. The x-axis labels come from a GraphDayAxisFormat given calendarList, so the
     * range should be built first.
     */
    protected void createChartView(float max, int min) {
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(false);
        chart.animateX(1500);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        GraphDayAxisFormat chartDayAxisFormat = new GraphDayAxisFormat(chart, calendarList);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(chartDayAxisFormat);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.BLACK);
        if (max != 0) {
            leftAxis.setAxisMaximum(max);
            leftAxis.setAxisMinimum(min);
        }
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextColor(Color.BLACK);
        if (max != 0) {
            rightAxis.setAxisMaximum(max);
            rightAxis.setAxisMinimum(min);
        }
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);

    }

    private void onclick() {
    }
}
