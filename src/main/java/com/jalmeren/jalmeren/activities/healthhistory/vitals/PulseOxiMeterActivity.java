/*
 * Shows a user's pulse-oximeter readings (vital type "13") as a list and as a two-line chart of
 * oxygen level and heart rate over the chosen time range. Resuming and changing the time range
 * both call fetchPulseOxiMeter, which asks ServiceHandler for entries from the filter start to
 * just past now. On success, sortForChart orders the entries and plots them, then the same list is
 * re-sorted by date and handed to the row adapter. Edit mode, started from the edit text or the
 * menu, opens an action mode, and a tapped row reported through onClicked becomes the selection
 * that Delete and Edit act on.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.PulseOxiMeterAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.MainVitalsView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PulseOxiMeterActivity extends MainVitalsView implements RecyclerClick{

    ServiceHandler serviceHandler;
    Context context;

    /**
     * Menu item ids that onOptionsItemSelected compares against to tell the add button from the
     * time-filter button.
     */
    private static final int MENU_ADD = 300;
    private static int MENU_FILTER = 400;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initials reads inherited views such as txtEdit, title and chart, so it runs only after
        // both base onCreate calls.
        super.onCreate(savedInstanceState , AddPulseOxiMeterActivity.class);
        initials();
    }

    void initials() {

        context = PulseOxiMeterActivity.this;
        serviceHandler = new ServiceHandler(context);
        txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit", "Edit"));
        txtEdit.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kPulseOximeterHistory", "PulseOximeter History"));
        txtCancel.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        vitalsList = new VitalListModel.VitalsList();
        // Builds the chart before any data arrives; the failure path calls createChartView again
        // with 100 and 0.
        createChartView(0, 0);

        // Tapping the edit text enters edit mode the same way as the menu's edit branch: it sets
        // the flag, opens the action mode and switches row clicks to edit handling.
        txtEdit.setOnClickListener(view -> {
            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);
        });

    }

    @Override
    protected void handleTimeRange(Calendar calendar) {
        // Rebuilds the menu so the filter item's title shows timesString[currentIndex] for the
        // newly picked range.
        invalidateOptionsMenu();
        fetchPulseOxiMeter(calendar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        final MenuItem addItem = menu.add(Menu.NONE, MENU_ADD, Menu.NONE, Engine.getInstance().setLanguageValue("kAdd"));
        addItem.setIcon(R.drawable.add2_1);
        addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem filter = menu.add(Menu.NONE, MENU_FILTER, Menu.NONE, timesString[currentIndex]);
        filter.setIcon(R.drawable.clock2);
        filter.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == MENU_ADD) {
            Intent addPulseOxiMeterIntent = new Intent(this, AddPulseOxiMeterActivity.class);
            startActivityForResult(addPulseOxiMeterIntent, 1);
        }
        else if (item.getItemId() == MENU_FILTER) {
            timeEntry();
        }
        else if(item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().setLanguageValue("kEdit"))){

            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Every resume starts outside edit mode: the row listener is dropped and any open action
        // mode is closed.
        listView.setOnItemClickListener(null);
        if(actionMode!=null){
            actionMode.finish();
            editMode = false;
        }

        Engine.getInstance().setTimerContext(context);
        // When a security PIN is set and the inactivity timer has already flagged a timeout, the
        // PIN dialog is shown at once.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)){
            if (Engine.getInstance().timeOver == true){
                Engine.getInstance().immediateStartDialog(PulseOxiMeterActivity.this);
            }
            else {
                Engine.getInstance().timeOver = false;
            }
        }
        // Reloads on every resume, so a reading saved in the add screen appears on return.
        fetchPulseOxiMeter(startDateFilterCalendar);
    }

    private void fetchPulseOxiMeter(Calendar startDate) {

        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        runOnUiThread(() -> listLabel.setVisibility(View.VISIBLE));

        Calendar endDate = Calendar.getInstance();

        // When a dependent is selected, that dependent's token replaces the user id on the shared
        // user object, which affects this request and any later one.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        }
        // A null start sends no lower bound. The end is now plus 100000 ms (100 s); for example,
        // now = 1700000000000 gives 1700000100000.
        serviceHandler.getVitalList(user.getUserId(), "13", startDate == null ? null : ("" + startDate.getTimeInMillis()), String.valueOf(endDate.getTimeInMillis() + 100000), new DataListener() {

            @Override
            public void onSuccess(Object dataObject) {
                dismissLoading();
                VitalListModel list = (VitalListModel) dataObject;

                if (list.getVitalsList().size() > 0) {
                    // The chart is built first, from the list in getVitalDateFormat order. The
                    // sort below then reorders the same list by getVitalDate for the rows; the
                    // chart entries already made are not affected.
                    sortForChart(list);
                    Collections.sort(list.getVitalsList(), new Comparator<VitalListModel.VitalsList>() {
                        @Override
                        public int compare(VitalListModel.VitalsList lhs, VitalListModel.VitalsList rhs) {

                            return (lhs.getVitalDate()).compareTo(rhs.getVitalDate());
                        }
                    });
                    PulseOxiMeterAdapter adapter = new PulseOxiMeterAdapter(PulseOxiMeterActivity.this, R.layout.row_pulseoximeter, list.getVitalsList());
                    listView.setAdapter(adapter);
                    listLabel.setVisibility(View.GONE);
                    chart.setVisibility(View.VISIBLE);
                }
                else {
                    // With no results, both the list and the chart are emptied, and the "no data"
                    // label set visible earlier stays shown.
                    listView.setAdapter(null);
                    chart.clear();
                }
            }

            @Override
            public void onFailure(String dataObject) {

                listView.setAdapter(null);
                // On failure, the list is cleared and the chart is rebuilt through createChartView
                // with 100 and 0.
                createChartView(100, 0);
                dismissLoading();

            }
        });
    }

    /**
     * Sorts the list in place, so the caller's list object is reordered. It then fills the chart
     * and invalidates it to force a redraw.
     */
    private void sortForChart(VitalListModel list) {

        Collections.sort(list.getVitalsList(), new Comparator<VitalListModel.VitalsList>() {
            @Override
            public int compare(VitalListModel.VitalsList lhs, VitalListModel.VitalsList rhs) {

                return (lhs.getVitalDateFormat()).compareTo(rhs.getVitalDateFormat());
            }
        });

        setChartData(list.getVitalsList());
        chart.invalidate();
    }

    /**
     * Each reading becomes a point whose x is the index in calendarList of the day it falls on.
     * Oxygen points go to yVals1, and heart-rate points go to yVals2.
     */
    private void setChartData(List<VitalListModel.VitalsList> vitalsLists) {

        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();

        for (int i = 0; i < vitalsLists.size(); i++) {

            VitalListModel.VitalsList vitals = vitalsLists.get(i);
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.US);
            // getVitalDate holds epoch milliseconds as text. It is formatted to a day string such
            // as "Mar 05 2024" and matched against calendarList days in the same format.
            Timestamp tmp = new Timestamp(Long.parseLong(vitalsLists.get(i).getVitalDate()));
            String stringDate = sdf.format(tmp);
            // Turns each escaped "\\n" pair into a newline, then turns every remaining backslash
            // into a double quote. For example, {\O\:\97%\} becomes {"O":"97%"} before it is
            // parsed.
            String stringVitalData = vitals.getVitalData().replace("\\\\n", "\n").replace("\\", "\"");

            try {

                JSONObject obj = new JSONObject(stringVitalData);
                //O = oxygen level and R = Heart rate
                for (int j = 0; j < calendarList.size(); j++) {

                    // Only the first matching calendar day is used, because of the break. A
                    // reading whose day is not in calendarList adds no point. Two readings on the
                    // same day share the same x.
                    if (sdf.format(calendarList.get(j).getTime()).equals(stringDate)) {

                        if (obj.has("O")) {
                            // The percent sign is stripped before parsing, so "97%" plots as 97.0.
                            yVals1.add(new Entry(j, (Float.parseFloat(obj.getString("O").replace("%", "")))));
                        }

                        if (obj.has("R") && !TextUtils.isEmpty(obj.getString("R"))) {
                            yVals2.add(new Entry(j, (Float.parseFloat(obj.getString("R")))));

                        }
                        else {
                            // A missing or empty heart rate is plotted as 0. This branch runs even
                            // when "O" is absent, so yVals2 can hold points that yVals1 lacks.
                            yVals2.add(new Entry(j, 0));

                        }
                        break;
                    }
                }
            }

            catch (JSONException e) {
                // A reading whose text is not valid JSON is logged and skipped, and the remaining
                // readings are still plotted.
                e.printStackTrace();
            }
        }

        // When no oxygen point was made, the chart keeps whatever data it already had.
        if (yVals1.size() > 0) {

            // On later loads, the two data sets created below (index 0 and index 1) get the new
            // values. The notify calls make the chart recompute its ranges.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
                set1.setValues(yVals1);
                set2.setValues(yVals2);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();

            }

            else {

                // On the first load, the oxygen set is plotted against the left axis in holo blue,
                // and heart rate is plotted in red.
                LineDataSet set1 = new LineDataSet(yVals1, "SPO2");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(ColorTemplate.getHoloBlue());
                set1.setCircleColor(ColorTemplate.getHoloBlue());
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setFillAlpha(65);
                set1.setFillColor(ColorTemplate.getHoloBlue());
                set1.setHighLightColor(ColorTemplate.getHoloBlue());
                set1.setDrawCircleHole(true);
                set1.setDrawFilled(true);
                // create a dataset and give it a type

                LineDataSet set2 = new LineDataSet(yVals2, "Heart Rate");
                set2.setColor(Color.RED);
                set2.setCircleColor(Color.RED);
                set2.setCircleRadius(3f);
                set2.setFillColor(Color.RED);
                set2.setDrawFilled(true);

                // create a data object with the datasets

                LineData data = new LineData(set1,set2);
                // Hides the number labels drawn beside each point.
                data.setDrawValues(false);

                // set data
                chart.setData(data);
            }

        }

    }

    @Override
    public void onClicked(int pos, int id, Object data) {

        // The clicked row's object is cast to a vital entry, and the id is passed on unchanged.
        checkData(id, (VitalListModel.VitalsList) data);
    }

    private void checkData(int id, VitalListModel.VitalsList data) {

        // Row taps do nothing outside edit mode.
        if(editMode){
            vitalsList = data;
            // Removes any earlier items with ids 1, 2 and 3, then adds Delete (id 2) and Edit (id
            // 3). Repeated taps therefore leave one copy of each, and removeItem on an absent id
            // changes nothing.
            if(actionMode.getMenu().size()>0)
                actionMode.getMenu().removeItem(1);
            if(actionMode.getMenu().size()>0)
                actionMode.getMenu().removeItem(2);
            if(actionMode.getMenu().size()>0)
                actionMode.getMenu().removeItem(3);
            actionMode.getMenu().add(1,2,1,Engine.getInstance().getLocalizedString("kDelete", "Delete")).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            actionMode.getMenu().add(1,3,1,Engine.getInstance().getLocalizedString("kEdit", "Edit")).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

    }
}
