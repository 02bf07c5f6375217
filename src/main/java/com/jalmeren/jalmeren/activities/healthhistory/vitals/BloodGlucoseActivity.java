/*
 * Shows the user's blood glucose readings as a newest-first list and an oldest-first line chart,
 * on top of a shared vitals screen base. A fetch runs on resume, after the add screen returns OK,
 * and when the base reports a new time range. Each fetch asks the service for vital type "2" from
 * the chosen start date to just past now. On success the same list is sorted ascending to build
 * chart entries, then re-sorted descending for the adapter. Chart values come from each reading's
 * JSON "V" and "U" fields, converted to the unit chosen by isMetric.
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
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.BloodGlucoseAdapter;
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
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodGlucoseActivity extends MainVitalsView {

    static final String TAG = "[Vitals BloodGlucose]";

    Context context;
    ServiceHandler serviceHandler;
    private Bundle extras;
    private static int MENU_ADD = 300;
    private static int MENU_FILTER = 400;
    private static int SUBMENU_GRAPH = 1;
    private static int SUBMENU_DATERANGE = 2;
    private TextView edit;
    /**
     * True shows chart values in mmol/L and false in mg/dL; it is set once in initials and read by
     * getGlucoseValue.
     */
    boolean isMetric = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initials runs after this base overload because it uses the inherited views (txtEdit,
        // txtCancel, title) and the chart.
        super.onCreate(savedInstanceState, AddBloodGlucoseActivity.class);

        initials();

        // Tapping Edit starts the action mode and makes list clicks act in edit mode; onResume
        // finishes that mode again.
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
        txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit", "Edit"));
        txtEdit.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kTextBloodGlucose", "Blood Glucose"));
        txtCancel.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);

        // Unit choice: Engine.glucoseMetric 0 gives mg/dL, 1 gives mmol/L, and any other value
        // (such as -1) falls back to the base's isMetric().
        if (Engine.getInstance().glucoseMetric != -1 && Engine.getInstance().glucoseMetric == 0) {
            isMetric = false;
        } else if (Engine.getInstance().glucoseMetric != -1 && Engine.getInstance().glucoseMetric == 1) {
            isMetric = true;
        } else {
            isMetric = isMetric();
        }

        // The chart is created once here, empty; setChartData later either fills it with a new
        // data set or replaces the values of its first set.
        createChartView(0.0f, 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen clears the item click listener and ends any open action mode, so
        // the list is back in its non-edit state.
        listView.setOnItemClickListener(null);
        if (actionMode != null) {
            actionMode.finish();
            editMode = false;
        }
        Engine.getInstance().setTimerContext(context);
        // Only applies when a security PIN is set: if the Engine's timeOver flag is up the PIN
        // dialog is shown at once, otherwise the flag is written false.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }

        // Refetches with the base's current start filter each time the screen resumes, so
        // returning from other screens shows fresh data.
        fetchBloodGlucose(startDateFilterCalendar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem infomenu = menu.addSubMenu(Engine.getInstance().getLocalizedString("kInfo", "Info"))
                .getItem();
        infomenu.setIcon(R.drawable.info_gray_48);
        infomenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The filter item's title is the label of the current time range, which is why
        // handleTimeRange rebuilds the menu.
        MenuItem item = menu.add(0, MENU_FILTER, 0, timesString[currentIndex]);
        item.setIcon(R.drawable.clock2);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem add = menu.add(0, MENU_ADD, 0, Engine.getInstance().getLocalizedString("kAdd", "Add"));
        add.setIcon(R.drawable.add2_1);
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Info item comes from addSubMenu without an id, so it is matched by its localized
        // title instead of an id.
        if (item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kInfo", "Info"))) {
            if (!TextUtils.isEmpty(Engine.getInstance().a1cUrl)) {
                openWebView(Engine.getInstance().a1cUrl, Engine.getInstance().getLocalizedString("kTextBloodGlucose",
                        "Blood Glucose"), R.drawable.blood_glucose);
            } else {
                openWebView("https://www.healthapp.example/mobile/glucose.html", Engine.getInstance().getLocalizedString("kTextBloodGlucose",
                        "Blood Glucose"), R.drawable.blood_glucose);
            }
        } else if (item.getItemId() == (MENU_ADD)) {
            Intent addBG = new Intent(BloodGlucoseActivity.this, AddBloodGlucoseActivity.class);
            // Request code 1 is the one onActivityResult checks before refetching.
            startActivityForResult(addBG, 1);
        } else if (item.getItemId() == MENU_FILTER) {
            timeEntry();
        } else if (item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kEdit", "Edit"))) {
            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);
        }
        return false;
    }

    /**
     * Shows a loading message and the empty-list label, then requests the readings asynchronously;
     * both callbacks dismiss the loading message.
     */
    private void fetchBloodGlucose(Calendar fromDate) {

        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        runOnUiThread(new Runnable() {
            public void run() {
                listLabel.setVisibility(View.VISIBLE);
            }
        });

        // When a dependent is selected, its token overwrites the user id, so the readings fetched
        // belong to the dependent.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        Calendar toDate = Calendar.getInstance();

        // A null start date is sent as null; the end time is now plus 100000 ms, which is 100
        // seconds ahead of the request.
        serviceHandler.getVitalList(user.getUserId(), "2", fromDate == null ? null : "" + fromDate.getTimeInMillis(),
                String.valueOf(toDate.getTimeInMillis() + 100000), new DataListener() {
                    public void onSuccess(Object object) {

                        VitalListModel vitalListModel = (VitalListModel) object;
                        // With no readings the adapter is cleared and the chart hidden, while the
                        // label made visible above stays shown.
                        if (vitalListModel.getVitalsList().size() > 0) {
                            // The chart must be built before the descending sort below, because
                            // sortForChart reorders this same list in place.
                            sortForChart(vitalListModel);
                            chart.setVisibility(View.VISIBLE);
                            listLabel.setVisibility(View.GONE);

                            // Newest first for the list
                            Collections.sort(vitalListModel.getVitalsList(), new Comparator<VitalListModel.VitalsList>() {
                                @Override
                                public int compare(VitalListModel.VitalsList o1, VitalListModel.VitalsList o2) {
                                    return o2.getVitalDateFormat().compareTo(o1.getVitalDateFormat());
                                }
                            });

                            BloodGlucoseAdapter adapter = new BloodGlucoseAdapter(
                                    BloodGlucoseActivity.this, R.layout.blood_glucose_item,
                                    vitalListModel.getVitalsList());
                            listView.setAdapter(adapter);
                        } else {
                            listView.setAdapter(null);
                            chart.setVisibility(View.GONE);
                        }
                        dismissLoading();
                    }

                    public void onFailure(String msg) {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void permission(String msg) {

    }

    /**
     * Sorts the list oldest first in place, turns it into chart entries and redraws the chart.
     */
    private void sortForChart(VitalListModel vitalListModel) {
        // Oldest first for the chart
        Collections.sort(vitalListModel.getVitalsList(), new Comparator<VitalListModel.VitalsList>() {
            @Override
            public int compare(VitalListModel.VitalsList o1, VitalListModel.VitalsList o2) {
                return o1.getVitalDateFormat().compareTo(o2.getVitalDateFormat());
            }
        });
        setChartData(vitalListModel.getVitalsList());
        chart.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Only a successful add triggers a refetch; cancelled or other results leave the
                // list as it is.
                fetchBloodGlucose(startDateFilterCalendar);
            }
        }
    }


    /**
     * Each reading's epoch-millis date is formatted as "MMM dd yyyy" (US locale) and compared with
     * every day in calendarList. Each matching day index j becomes the x value, with the glucose
     * value as y. For example, a reading on Mar 05 where calendarList index 3 is Mar 05 gives the
     * entry (3, value). Several readings on one day share an x, and readings on days outside
     * calendarList add nothing.
     */
    private void setChartData(List<VitalListModel.VitalsList> vitalListModel) {

        ArrayList<Entry> values = new ArrayList<>();


        for (int i = 0; i < vitalListModel.size(); i++) {


            VitalListModel.VitalsList vital = vitalListModel.get(i);
            SimpleDateFormat desired = new SimpleDateFormat("MMM dd yyyy", Locale.US);
            String finalDate = desired.format(
                    new Timestamp(Long.parseLong(vitalListModel.get(i).getVitalDate())));
            String vData = vital.getVitalData();
            // The two-character sequence of backslash and n becomes a newline first, so those
            // backslashes are not caught by the next step, which turns every remaining backslash
            // into a double quote.
            vData = vData.replace("\\\\n", "\n");
            vData = vData.replace("\\", "\"");

            try {
                JSONObject vitalObj = new JSONObject(vData);
                for (int j = 0; j < calendarList.size(); j++) {
                    String date = desired.format(calendarList.get(j).getTime());
                    if (date.equals(finalDate)) {
                        values.add(new Entry(j, getGlucoseValue(vitalObj)));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


        if (values.size() > 0) {

            if (values.size() != 1) {
                // With two or more entries, one extra point is appended at the last x plus one
                // with y 0; for example, a last entry at x 6 adds (7, 0). A single entry gets no
                // extra point.
                values.add(new Entry(values.get(values.size() - 1).getX() + 1, 0));
            }

            // With no entries at all this whole block is skipped, so any data already on the chart
            // stays unchanged.
            if ((chart.getData() != null) && (chart.getData().getDataSetCount() > 0)) {
                ((LineDataSet) chart.getData().getDataSetByIndex(0)).setValues(values);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                LineDataSet set = new LineDataSet(values, "Glucose");

                set.setAxisDependency(YAxis.AxisDependency.LEFT);
                set.setColor(ColorTemplate.getHoloBlue());
                set.setCircleColor(ColorTemplate.getHoloBlue());
                set.setLineWidth(2f);
                set.setCircleRadius(3f);
                set.setFillAlpha(65);
                set.setFillColor(ColorTemplate.getHoloBlue());
                set.setHighLightColor(ColorTemplate.getHoloBlue());
                set.setDrawCircleHole(true);
                set.setDrawFilled(true);

                LineData data = new LineData(set);
                data.setDrawValues(false);
                chart.setData(data);
            }
        }
    }

    /**
     * Returns the reading's "V" value in the display unit, using 18.15 as the mg/dL per mmol/L
     * factor; an empty "V" counts as 0 and any exception gives 0.0f.
     */
    Float getGlucoseValue(JSONObject data) {
        try {
            NumberFormat f = NumberFormat.getInstance(); // Locale specific formatting
            f.setMaximumFractionDigits(2);

            if (isMetric) {
                if (data.getString("U").equals("mmol/L")) {
                    // Already mmol/L: a comma decimal becomes a dot and the value is rounded to
                    // two places, so "5,6" gives 5.6.
                    return Float.valueOf(String.format(Locale.US, "%.2f", Float.parseFloat((TextUtils.isEmpty(data.getString("V")) ? "0" : data.getString("V")).replace(",", "."))));
                } else {
                    // mg/dL --> mmol/L = mg/dL/18.15
                    float glucoseValue = (float) (Float.parseFloat(TextUtils.isEmpty(data.getString("V")) ? "0" : data.getString("V")) / 18.15);
                    String.format("%.2f", glucoseValue);
                    // For example 100 mg/dL / 18.15 = 5.5096, formatted in the default locale with
                    // at most two decimals as "5.51" or "5,51", then read back as 5.51.
                    return Float.valueOf(f.format(Double.parseDouble(String.valueOf(glucoseValue))).replace(",", "."));
                }
            } else {
                if (data.getString("U").equals("mg/dL") && data.has("V")) {
                    // Already mg/dL: the value is formatted to two decimals and only the part
                    // before the dot is kept, so 123.7 gives "123.70" and then 123 (truncated, not
                    // rounded).
                    return Float.valueOf(String.format(Locale.US, "%.2f", Float.parseFloat((TextUtils.isEmpty(data.getString("V")) ? "0" : data.getString("V")).replace(",", "."))).split("\\.")[0]);
                } else {
                    // mmol / l --> mg/dl = mmol/l * 18.15
                    float glucoseValue = (float) (Float.parseFloat(TextUtils.isEmpty(data.getString("V")) ? "0" : data.getString("V").replace(",", ".")) * 18.15);
                    // 5.5 mmol/L gives 99.825, formatted as "99.83" and cut to 99. Formatting uses
                    // the default locale, so under a comma-decimal locale no dot is found and the
                    // comma becomes a dot, keeping 99.83.
                    String out = String.format("%.2f", glucoseValue).split("\\.")[0];
                    System.out.println(out);
                    return Float.valueOf(out.replace(",", "."));
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return 0.0f;
    }

    @Override
    protected void clinicreaded(String msg) {
    }

    @Override
    protected void handleTimeRange(Calendar startTimeRange) {
        invalidateOptionsMenu();
        fetchBloodGlucose(startTimeRange);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on this screen is reported to the Engine's timer before normal dispatch,
        // alongside the setTimerContext call in onResume.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

}
