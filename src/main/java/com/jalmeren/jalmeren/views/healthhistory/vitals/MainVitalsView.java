/*
 * Base of the legacy vital list screens: subclasses call onCreate(Bundle, Class) and implement
 * handleTimeRange to load and draw readings. startDateFilterCalendar holds the range start.
 * createCalenderList turns it into calendarList, one day per entry, which the chart's x-axis
 * formatter receives. timeEntry resets the start from the chosen range and then asks the subclass
 * to reload. The CustomActionMode drives edit mode: setItemClickListener records the tapped
 * reading in vitalsList, and edit or delete acts on it; a delete ends by reloading the same range.
 */
package com.jalmeren.jalmeren.views.healthhistory.vitals;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.managers.CustomActionMode;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.GraphDayAxisFormat;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Base of the legacy vital list screens: a line chart over calendarList (one Calendar per day of
 * the chosen range) above the list of readings, the time-range picker, and the edit mode in which
 * a tapped reading can be edited (opens the add screen with the "vitalEdit" extra) or deleted.
 */
public abstract class MainVitalsView extends BaseNewView {
    /**
     * Configured by createChartView; the data itself comes from subclasses.
     */
    protected LineChart chart;
    protected ListView listView;
    protected TextView listLabel;

    /**
     * Cleared when the action mode is destroyed and after a delete.
     */
    protected boolean editMode = false;
    /**
     * Not assigned in this class; every use first checks it for null.
     */
    protected ActionMode actionMode;
    protected CustomActionMode customActionMode;
    /**
     * The reading chosen in edit mode.
     */
    protected VitalListModel.VitalsList vitalsList;

    /**
     * Rebuilt in place by createCalenderList, so the same list object stays the one handed to the
     * axis formatter.
     */
    protected List<Calendar> calendarList = new ArrayList<>();
    /**
     * Starts at now; onCreate then moves it three months back.
     */
    protected Calendar startDateFilterCalendar = Calendar.getInstance();
    /**
     * This order must match the switch cases in timeEntry().
     */
    protected final String[] timesString = { "1 Week", "1 Month", "3 Month", "6 Month", "1 Year", "All" };
    /**
     * Index 2 is "3 Month", which matches the three months subtracted in onCreate.
     */
    protected int currentIndex = 2;

    /**
     * Left null until onCreate(Bundle, Class) sets it; while null, edit does nothing.
     */
    private Class<?> addClass;
    /**
     * Whichever onCreate runs first makes the one super.onCreate call, so a subclass may call
     * either or both without creating the base screen twice.
     */
    private boolean baseCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!baseCreated) {
            baseCreated = true;
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Sets up the list and chart; addClass is the add screen that edit mode opens with the chosen
     * reading.
     */
    public void onCreate(Bundle savedInstanceState, Class<?> addClass) {
        if (!baseCreated) {
            baseCreated = true;
            super.onCreate(savedInstanceState);
        }
        this.addClass = addClass;
        // The layout is set after the base is created and before any lookup below.
        setContentView(R.layout.list_chart);

        listLabel = findViewById(R.id.listLabel);
        listView = findViewById(R.id.list);
        chart = findViewById(R.id.chart1);
        // This base hides these views from the shared layout.
        findViewById(R.id.vital_rv).setVisibility(View.GONE);
        findViewById(R.id.img1).setVisibility(View.GONE);
        findViewById(R.id.img2).setVisibility(View.GONE);
        findViewById(R.id.txtCancel).setVisibility(View.GONE);

        // Shown until a subclass has readings to list.
        listLabel.setText(Engine.getInstance().getLocalizedString("kNoDataAvailable", "No data available"));
        // Together with currentIndex 2, this makes the first load show three months.
        startDateFilterCalendar.add(Calendar.MONTH, -3);
        // Built now so the chart's day labels exist before the first handleTimeRange.
        createCalenderList();

        customActionMode = new CustomActionMode(this) {
            @Override
            protected void edit() {
                // Without a chosen reading that has an id, or without an add screen, nothing
                // opens.
                if (vitalsList == null || vitalsList.getVitalID() == null || MainVitalsView.this.addClass == null)
                    return;
                Intent intent = new Intent(MainVitalsView.this, MainVitalsView.this.addClass);
                // The add screen reads this extra as JSON to decide between updating and creating.
                intent.putExtra("vitalEdit", new Gson().toJson(vitalsList));
                // Request code 1 is the one the list screens reload on.
                startActivityForResult(intent, 1);
            }

            @Override
            protected void delete() {
                if (vitalsList == null || vitalsList.getVitalID() == null)
                    return;
                deleteVital(vitalsList);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Ending the action mode leaves edit mode, removes tap handling and clears the
                // highlight, in that order.
                editMode = false;
                setItemClickListener(false);
                clearList(listView);
            }
        };
    }

    /**
     * The request carries only the user id and the reading's id, not the whole reading.
     */
    private void deleteVital(VitalListModel.VitalsList vital) {
        showLoading(Engine.getInstance().getLocalizedString("kTextDeleting", "Deleting..."));
        VitalListModel.VitalsList request = new VitalListModel.VitalsList();
        request.setUserID(user.getUserId());
        request.setVitalID(vital.getVitalID());
        new ServiceHandler(this).deleteVitalList(request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // Resetting the chosen reading makes a later edit or delete return early, because
                // the new object has no id to act on.
                vitalsList = new VitalListModel.VitalsList();
                if (actionMode != null)
                    actionMode.finish();
                editMode = false;
                // Reloads with the unchanged range start, so the list keeps its current range.
                handleTimeRange(startDateFilterCalendar);
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        });
    }

    /**
     * In edit mode a tap chooses the reading and puts Delete (2) and Edit (3) into the action
     * mode's menu; otherwise taps do nothing.
     */
    protected void setItemClickListener(final boolean editMode) {
        // The old listener is removed first, so leaving edit mode leaves taps with no handler.
        listView.setOnItemClickListener(null);
        if (!editMode)
            return;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only one row stays highlighted: earlier highlights are cleared before this row
                // is colored.
                clearList(listView);
                v.setSelected(true);
                v.setBackgroundColor(Color.rgb(102, 204, 255));
                // The adapter's items are cast to VitalsList, so every list adapter must hold that
                // type.
                vitalsList = (VitalListModel.VitalsList) listView.getItemAtPosition(position);
                // Without an action mode the reading is still chosen, but no menu items are added.
                if (actionMode == null)
                    return;
                // Removing first keeps repeated taps from adding duplicates.
                actionMode.getMenu().removeItem(1);
                // Item 1 is also removed, so only Delete (2) and Edit (3) remain after a tap.
                actionMode.getMenu().removeItem(2);
                actionMode.getMenu().removeItem(3);
                actionMode.getMenu().add(Menu.FIRST, 2, Menu.FIRST, Engine.getInstance().getLocalizedString("kDelete", "Delete"))
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                actionMode.getMenu().add(Menu.FIRST, 3, Menu.FIRST, Engine.getInstance().getLocalizedString("kEdit", "Edit"))
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        });
    }

    protected void timeEntry() {
        // The wheel lists timesString in its order, so the picked index selects the matching
        // switch case below.
        LinearLayout wrapper = new LinearLayout(this);

        final WheelView numberWheelMonth = new WheelView(this);

        ArrayWheelAdapter<String> adpMonth = new ArrayWheelAdapter<String>(this, timesString);
        adpMonth.setItemResource(R.layout.wheel_text_item);
        adpMonth.setItemTextResource(butterknife.R.id.text);
        numberWheelMonth.setViewAdapter(adpMonth);
        numberWheelMonth.setVisibleItems(4);
        // Opens at the last range chosen, or at "3 Month" the first time.
        numberWheelMonth.setCurrentItem(currentIndex);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numberWheelMonth.setLayoutParams(lp);
        numberWheelMonth.setInterpolator(new AnticipateOvershootInterpolator());

        wrapper.addView(numberWheelMonth);

        new AlertDialog.Builder(this)
                .setView(wrapper)
                .setTitle(Engine.getInstance().getLocalizedString("kTimeEntry", "Time Entry"))
                .setPositiveButton(Engine.getInstance().getLocalizedString("kTextDone", "Done"), (dialog, which) -> {
                    // Stored, so the next dialog opens at this range.
                    currentIndex = numberWheelMonth.getCurrentItem();
                    // Reset to now first so a new range does not stack on the previous one.
                    startDateFilterCalendar = Calendar.getInstance();
                    switch (currentIndex) {
                        case 0:
                            startDateFilterCalendar.add(Calendar.DATE, -7);
                            break;
                        case 1:
                            startDateFilterCalendar.add(Calendar.MONTH, -1);
                            break;
                        case 2:
                            startDateFilterCalendar.add(Calendar.MONTH, -3);
                            break;
                        case 3:
                            startDateFilterCalendar.add(Calendar.MONTH, -6);
                            break;
                        case 4:
                            startDateFilterCalendar.add(Calendar.YEAR, -1);
                            break;
                        case 5:
                            // Calendar months count from 0, so this is 1 February 1900, keeping
                            // the current time of day; "All" then spans every day since then.
                            startDateFilterCalendar.set(1900, 1, 1);
                            break;
                    }
                    // The day list is rebuilt before the reload, so the chart's x-axis labels
                    // cover the new range.
                    createCalenderList();
                    handleTimeRange(startDateFilterCalendar);
                })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), (dialog, which) -> {
                })
                .show();
    }

    /**
     * One Calendar per day from the range start through today; the start itself is left
     * untouched.
     */
    private void createCalenderList() {
        // A start on or after today leaves only one entry. For example, a start five days back
        // gives six entries, ending with today.
        calendarList.clear();
        // Working on a clone leaves startDateFilterCalendar unchanged for later reloads.
        Calendar temp = (Calendar) startDateFilterCalendar.clone();
        Calendar today = Calendar.getInstance();
        // Days are compared by date alone, so the loop ends on today's date whatever the time of
        // day.
        while (!equalsDate(temp, today) && temp.before(today)) {
            calendarList.add(temp);
            // Each entry is cloned before being advanced, so every list item keeps its own day.
            temp = (Calendar) temp.clone();
            temp.add(Calendar.DATE, 1);
        }
        // The last value, which falls on today, is added after the loop, so the list always ends
        // with today's date.
        calendarList.add(temp);
    }

    /**
     * Compares day, month and year only; hours and minutes do not matter.
     */
    private boolean equalsDate(Calendar a, Calendar b) {
        return a.get(Calendar.DATE) == b.get(Calendar.DATE) &&
                a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
                a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    /**
     * Called with the new range start after the user picks a range, and after a delete.
     */
    protected abstract void handleTimeRange(Calendar startDateCalendar);

    /**
     * A max of 0 leaves both axes auto-scaled; min is applied only together with max.
     */
    protected void createChartView(float max, int min) {
        // Sets up the chart's touch, zoom, legend and axes; it sets no data.
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(false);
        // The x-axis animates in over 1500 ms each time this runs.
        chart.animateX(1500);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(11f);
        // A granularity of 1 keeps x-axis labels at whole steps, one per calendarList day.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The formatter gets calendarList, so createCalenderList must run before this for the
        // labels to match the range.
        xAxis.setValueFormatter(new GraphDayAxisFormat(chart, calendarList));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.BLACK);
        // For example, (200, 50) fixes both y-axes to 50–200, while (0, 50) ignores the 50 and
        // auto-scales.
        if (max != 0) {
            leftAxis.setAxisMaximum(max);
            leftAxis.setAxisMinimum(min);
        }
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextColor(Color.BLACK);
        // The right axis gets the same bounds as the left, so both scales agree.
        if (max != 0) {
            rightAxis.setAxisMaximum(max);
            rightAxis.setAxisMinimum(min);
        }
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);
    }
}
