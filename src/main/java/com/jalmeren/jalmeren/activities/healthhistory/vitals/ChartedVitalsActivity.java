/*
 * Shows the readings of one vital type as a line chart above a list, fetched for the chosen time
 * range. They are fetched again on every resume, range change and successful add. fetch asks
 * ServiceHandler for the readings and sorts them oldest first for setChartData, then reverses the
 * same list so the subclass's adapter shows newest first. Subclasses pass the type id, title, add
 * screen and parallel key, label and colour arrays to the constructor. The menu opens the range
 * picker and the add screen; Edit starts an action mode that the next resume ends.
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
import android.widget.ListAdapter;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.MainVitalsView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An older vital screen whose readings of one vital type are drawn as chart lines, one per key of their
 * vital data, above the list of readings; its subclasses name the type, the title, the add screen, the
 * keys and the list's adapter.
 */
public abstract class ChartedVitalsActivity extends MainVitalsView {
    /**
     * Menu item ids that onOptionsItemSelected checks.
     */
    private static final int MENU_ADD = 300;
    private static final int MENU_FILTER = 400;
    /**
     * The vital data keys drawn on the chart, one line each.
     */
    private final String[] chartKeys;
    /**
     * Parallel to chartKeys: label k names line k and is localized with the key "k" plus the
     * label.
     */
    private final String[] chartLabels;
    private final int[] chartColors;
    /**
     * The vital type id sent to getVitalList, such as "19" for body measurements.
     */
    private final String vitalType;
    private final String titleKey;
    private final String titleText;
    /**
     * The add screen, launched from the menu with request code 1 and also passed to the base
     * onCreate.
     */
    private final Class<?> addClass;
    Context context;
    ServiceHandler serviceHandler;

    protected ChartedVitalsActivity(String vitalType, String titleKey, String titleText, Class<?> addClass,
                                    String[] chartKeys, String[] chartLabels, int[] chartColors) {
        this.vitalType = vitalType;
        this.titleKey = titleKey;
        this.titleText = titleText;
        this.addClass = addClass;
        this.chartKeys = chartKeys;
        this.chartLabels = chartLabels;
        this.chartColors = chartColors;
    }

    /** The list's adapter for the readings, newest first. */
    protected abstract ListAdapter listAdapter(List<VitalListModel.VitalsList> readings);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, addClass);
        context = this;
        serviceHandler = new ServiceHandler(context);
        vitalsList = new VitalListModel.VitalsList();
        txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit", "Edit"));
        txtEdit.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString(titleKey, titleText));
        txtCancel.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        createChartView(0f, 0);
        // Edit turns on editMode, starts the action mode and switches the list's item clicks to
        // edit mode.
        txtEdit.setOnClickListener(v -> {
            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back always leaves edit mode.
        listView.setOnItemClickListener(null);
        if (actionMode != null) {
            actionMode.finish();
            editMode = false;
        }
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
        // Readings are reloaded on every resume with the current filter start.
        fetch(startDateFilterCalendar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The filter item's title is the name of the currently chosen range.
        MenuItem filter = menu.add(Menu.NONE, MENU_FILTER, Menu.NONE, timesString[currentIndex]);
        filter.setIcon(R.drawable.clock2);
        filter.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem add = menu.add(Menu.NONE, MENU_ADD, Menu.NONE, "");
        add.setIcon(R.drawable.add2_1);
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            // Request code 1 is what onActivityResult checks before fetching again.
            startActivityForResult(new Intent(this, addClass), 1);
        } else if (item.getItemId() == MENU_FILTER) {
            timeEntry();
        }
        return false;
    }

    private void fetch(Calendar start) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        listLabel.setVisibility(View.VISIBLE);
        // A selected dependent with a token replaces the user id, so the dependent's readings are
        // loaded.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        Calendar end = Calendar.getInstance();
        // A null start sends no lower bound; the end is the current time plus 100000 ms, which is
        // 100 seconds.
        serviceHandler.getVitalList(user.getUserId(), vitalType, start == null ? null : "" + start.getTimeInMillis(),
                String.valueOf(end.getTimeInMillis() + 100000), new DataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoading();
                        VitalListModel model = (VitalListModel) data;
                        List<VitalListModel.VitalsList> list = model.getVitalsList();
                        if (list != null && list.size() > 0) {
                            // Sorts oldest first, because line chart entries must be added in
                            // ascending x order. The same list is then reversed in place, so the
                            // adapter gets newest first.
                            Collections.sort(list, (a, b) -> a.getVitalDateFormat().compareTo(b.getVitalDateFormat()));
                            setChartData(list);
                            Collections.reverse(list);
                            listView.setAdapter(listAdapter(list));
                            listLabel.setVisibility(View.GONE);
                            chart.setVisibility(View.VISIBLE);
                        } else {
                            // With no readings, the list is emptied, the chart cleared and
                            // listLabel left visible.
                            listView.setAdapter(null);
                            chart.clear();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoading();
                        // On failure the chart is hidden, unlike the empty case, where it is only
                        // cleared.
                        listView.setAdapter(null);
                        chart.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Each reading is placed at the index of its day in calendarList; readings outside the range
     * are not drawn.
     */
    private void setChartData(List<VitalListModel.VitalsList> readings) {
        // Days are compared as text in this pattern, so the time of day is ignored.
        SimpleDateFormat day = new SimpleDateFormat("MMM dd yyyy", Locale.US);
        List<List<Entry>> lines = new ArrayList<>();
        for (int k = 0; k < chartKeys.length; k++)
            lines.add(new ArrayList<>());
        for (VitalListModel.VitalsList reading : readings) {
            String readingDay = day.format(reading.getVitalDateFormat());
            try {
                // Vital data is parsed after its escape sequences are rewritten; a reading that
                // still fails to parse is logged and skipped.
                JSONObject json = new JSONObject(reading.getVitalData().replace("\\\\n", "\n").replace("\\", "\""));
                // x is the index of the matching day in calendarList, so a reading on the third
                // day of the range is drawn at x 2.
                for (int j = 0; j < calendarList.size(); j++) {
                    if (!day.format(calendarList.get(j).getTime()).equals(readingDay))
                        continue;
                    for (int k = 0; k < chartKeys.length; k++) {
                        try {
                            // A missing or non-numeric key drops only that point; the reading's
                            // other keys are still drawn.
                            lines.get(k).add(new Entry(j, Float.parseFloat(json.getString(chartKeys[k]))));
                        } catch (JSONException | NumberFormatException ignored) {
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        List<ILineDataSet> sets = new ArrayList<>();
        for (int k = 0; k < chartKeys.length; k++) {
            // Keys with no points get no data set, so they leave no legend entry either.
            if (lines.get(k).isEmpty())
                continue;
            LineDataSet set = new LineDataSet(lines.get(k), Engine.getInstance().getLocalizedString("k" + chartLabels[k], chartLabels[k]));
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(chartColors[k]);
            set.setCircleColor(chartColors[k]);
            set.setLineWidth(2f);
            set.setCircleRadius(3f);
            sets.add(set);
        }
        // When nothing can be drawn, the chart is cleared rather than given empty data.
        if (sets.isEmpty()) {
            chart.clear();
            return;
        }
        LineData data = new LineData(sets);
        // Hides the numbers next to each point.
        data.setDrawValues(false);
        chart.setData(data);
        chart.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fetches again only after the add screen started from the menu reports RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK)
            fetch(startDateFilterCalendar);
    }

    @Override
    protected void handleTimeRange(Calendar startDateCalendar) {
        // Rebuilds the menu so the filter item shows the new range.
        invalidateOptionsMenu();
        fetch(startDateCalendar);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
