/*
 * Shows a user's height records as a newest-first list and as a line chart over the days in the
 * inherited calendarList. The screen reloads both on every resume, after an add screen returns
 * RESULT_OK, and when a new time range is picked. fetchHeight asks ServiceHandler for records from
 * the filter start to just past now. Its success callback sorts the list oldest-first for
 * setChartData, then re-sorts the same list newest-first for HeightAdapter. Edit mode, the action
 * mode, the range labels and the chart come from MainVitalsView; any touch restarts the Engine
 * timer that onResume checks before showing the PIN dialog.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.HeightAdapter;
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

public class HeightActivity extends MainVitalsView {
    static final String TAG = "[Vitals Height]";
    /**
     * onOptionsItemSelected matches menu items on this id and MENU_ADD; an item with any other id
     * falls through to a title check against the localized Edit text.
     */
    private static int MENU_FILTER = 400;
    Bundle extras;
    ServiceHandler serviceHandler;
    Context context;
    private TextView edit;
    private static int MENU_ADD = 300;
    private static int SUBMENU_GRAPH = 1;

    private static int SUBMENU_DATERANGE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initials runs after both base calls because it uses the inherited views txtEdit,
        // txtCancel, title and chart.
        super.onCreate(savedInstanceState, AddHeightActivity.class);
        initials();

        // The ActionMode is kept in the shared field so that onResume can finish it and turn edit
        // mode off again.
        txtEdit.setOnClickListener(view -> {
            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);
        });
    }

    private void initials() {
        context = this;
        vitalsList = new VitalListModel.VitalsList();
        serviceHandler = new ServiceHandler(context);
        createChartView(200, 0);
        txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit","Edit"));
        txtEdit.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kHeightHistory","Height History"));
        txtCancel.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the item listener and finishing any open action mode returns the screen to
        // non-edit mode each time it comes to the front.
        listView.setOnItemClickListener(null);
        if (actionMode != null) {

            actionMode.finish();
            editMode = false;
        }

        Engine.getInstance().setTimerContext(context);
        // The lock check runs only when a PIN is set; if timeOver is already true, the PIN dialog
        // is shown at once.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
        // Reloads on every resume using the inherited start filter, so the list also refreshes
        // after returning from other screens.
        fetchHeight(startDateFilterCalendar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The filter item's title is the label of the current range; handleTimeRange calls
        // invalidateOptionsMenu so this item is rebuilt with the new label.
        MenuItem menuItem1 = menu.add(0, MENU_FILTER, 0,
                timesString[currentIndex]);
        menuItem1.setIcon(R.drawable.clock2);
        menuItem1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        MenuItem menuItem2 = menu.add(0, MENU_ADD, 0, "");
        menuItem2.setIcon(R.drawable.add2_1);
        menuItem2.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item2) {
        if (item2.getItemId() == MENU_ADD) {
            Intent intent = new Intent(HeightActivity.this, AddHeightActivity.class);
            // onActivityResult reloads only for this request code 1.
            startActivityForResult(intent, 1);
        } else if (item2.getItemId() == MENU_FILTER) {
            timeEntry();
        } else if (item2.getTitle().toString().equalsIgnoreCase(Engine.getInstance()
                .getLocalizedString("kEdit", "Edit"))) {
            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);
        }

        // Returns false for every item, including the ones handled above.
        return false;
    }

    // Loads the height entries for the selected time range
    private void fetchHeight(Calendar filter) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."));
        // The label stays visible until a non-empty result arrives; on an empty result or a
        // failure it is left showing.
        runOnUiThread(() -> listLabel.setVisibility(View.VISIBLE));

        // When a dependent is selected, that dependent's token overwrites the id on the shared
        // user object, so this request and later ones use it.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        }

        Calendar now = Calendar.getInstance();

        // The end time is now plus 100000 ms, about 100 seconds ahead, so records stamped at the
        // current moment are included. A null filter sends a null start time.
        serviceHandler.getVitalList(user.getUserId(),  // userID
            "7",          // major
            filter == null? null : "" + filter.getTimeInMillis(),                        // startTime
                String.valueOf(now.getTimeInMillis() + 100000),   // endTime
                new DataListener() {

                    @Override
                    public void onSuccess(Object data) {
                        VitalListModel vitalsListNew = (VitalListModel) data;

                        // Both sorts work in place on one list, so the chart must be built before
                        // the newest-first sort; swapping them would give the chart reversed data.
                        if (vitalsListNew.getVitalsList().size() > 0) {
                            chart.setVisibility(View.VISIBLE);
                            sortForChart(vitalsListNew);

                            Collections.sort(vitalsListNew.getVitalsList(), new Comparator<VitalListModel.VitalsList>() {
                                @Override
                                public int compare(VitalListModel.VitalsList o1, VitalListModel.VitalsList o2) {
                                    return o2.getVitalDateFormat().compareTo(o1.getVitalDateFormat());
                                }
                            });
                            HeightAdapter heightAdapter = new HeightAdapter(HeightActivity.this, R.layout.height_item, vitalsListNew.getVitalsList());
                            listView.setAdapter(heightAdapter);
                            listLabel.setVisibility(View.GONE);
                        } else {
                            // An empty result clears the list and hides the chart.
                            listView.setAdapter(null);
                            chart.setVisibility(View.GONE);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure only hides the loading indicator; the list and chart keep
                        // whatever they showed before.
                        dismissLoading();
                    }
                });
    }

    private void sortForChart(VitalListModel vitalsListNew) {
        {
            // Oldest-first order makes entries reach the chart in date order.
            Collections.sort(vitalsListNew.getVitalsList(),
                    (o1, o2) -> o1.getVitalDateFormat().compareTo(o2.getVitalDateFormat()));
            setChartData(vitalsListNew.getVitalsList());
            chart.invalidate();
        }
    }

    /**
     * Places each record at the x index of the calendarList day whose "MMM dd yyyy" text matches
     * the record's date, with the "H" value from its JSON as y. For example, a record on the same
     * day as calendarList.get(5) with data {"H":"172"} gives Entry(5, 172). A record whose day is
     * not in calendarList adds nothing. There is no break after a match, so a day listed twice
     * adds one entry per listing.
     */
    private void setChartData(List<VitalListModel.VitalsList> vitalsLists) {

        ArrayList<Entry> chartEntry = new ArrayList<Entry>();

        for (int i = 0; i < vitalsLists.size(); i++) {
            VitalListModel.VitalsList temp = vitalsLists.get(i);

            SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd yyyy", Locale.US);
            // getVitalDate is read as epoch milliseconds and formatted to the same day text that
            // each calendarList day is compared with.
            String time = sdf1.format(new Timestamp(Long.parseLong(vitalsLists.get(i).getVitalDate())));
            // Stored data is unescaped before parsing: a double backslash followed by n becomes a
            // newline, then each remaining backslash becomes a quote, so {\H\:\172\} becomes
            // {"H":"172"}.
            String newData = temp.getVitalData().replace("\\\\n", "\n")
                    .replace("\\", "\"");
            try {
                JSONObject object = new JSONObject(newData);
                for (int index = 0; index < calendarList.size(); index++) {
                    if (sdf1.format(calendarList.get(index).getTime()).equals(time)) {
                        chartEntry.add(new Entry(
                                index,
                                Float.parseFloat(object.getString("H"))));
                    }
                }
            } catch (JSONException e) {
                // A record that is not valid JSON or has no "H" key is skipped after the stack
                // trace, and the loop goes on with the next record.
                e.printStackTrace();
            }
        }

        if (chartEntry.size() > 0) {
            // with more than one point, close the line with a zero point after the last entry
            if (chartEntry.size() != 1) {
                // For example, entries at x 2 and 5 get a closing point (6, 0).
                chartEntry.add(new Entry(chartEntry.get(chartEntry.size() - 1).getX() + 1, 0f));
            }

            // If the chart already holds a data set, only its values are replaced and both the
            // data and the chart are notified. Otherwise a styled set is created once. When
            // chartEntry is empty, nothing here changes the chart.
            if (chart.getData() != null
                    && chart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) chart.getData()
                        .getDataSetByIndex(0);
                set1.setValues(chartEntry);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                LineDataSet set1 = new LineDataSet(chartEntry, "Height");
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

                LineData data = new LineData(set1);
                data.setDrawValues(false);
                chart.setData(data);
            }
        }
    }

    // Reloads the list after a height entry was added
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 returning RESULT_OK triggers a reload; a cancelled add leaves the list as
        // it is.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                fetchHeight(startDateFilterCalendar);
            }
        }

    }

    @Override
    protected void handleTimeRange(Calendar time) {
        // The menu is rebuilt first so the filter title shows the new range, then the data is
        // reloaded from the chosen start.
        invalidateOptionsMenu();

        fetchHeight(time);
    }

    /***************************************************
     * @Method: dispatchTouchEvent
     * @Purpose: to capture the user touch event and restart timer
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The timer restarts for every touch before it is dispatched, whether or not any view
        // consumes it.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

}
