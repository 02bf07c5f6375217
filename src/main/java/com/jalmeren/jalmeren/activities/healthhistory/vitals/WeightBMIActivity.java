/*
 * Shows weight and BMI history as a two-line chart and a newest-first list, using the chart, list,
 * labels, edit mode and time filter of MainVitalsView. onResume, a new time range and a successful
 * add each call fetchWeight, which passes "6" and a time window to ServiceHandler.getVitalList. On
 * success, sortForChart puts the readings oldest-first and builds the chart points; then the same
 * list is re-sorted newest-first for WeightBMIAdapter. setChartData gets each reading's x position
 * from the calendarList day that matches its date. Weight values come from convertWeightKg, and
 * BMI values come from the reading's JSON.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.WeightBMIAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.UtilsLogicCalculation;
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

public class WeightBMIActivity extends MainVitalsView {

    static final String TAG = "[Vitals Weight BMI]";

    /**
     * Item ids for the add and filter actions; onOptionsItemSelected compares against these values
     * to tell the two apart.
     */
    private static int MENU_ADD = 300;
    private static int MENU_FILTER = 400;

    Context context;
    ServiceHandler serviceHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.onCreate(savedInstanceState, AddWeightBMIActivity.class);
        initials();
        // The Edit label enters edit mode: it starts the inherited action mode and passes editMode
        // = true to setItemClickListener.
        txtEdit.setOnClickListener(view1 -> {
            editMode = true;
            actionMode = startActionMode(customActionMode);
            setItemClickListener(editMode);
        });

    }

    private void initials() {
        context = WeightBMIActivity.this;
        vitalsList = new VitalsList();
        // The ServiceHandler is built with this activity's context and reused by every fetchWeight
        // call.
        serviceHandler = new ServiceHandler(context);

        createChartView(0, 0);
        txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit", "Edit"));
        txtEdit.setVisibility(View.VISIBLE);
        // txtCancel is reused as a heading showing the weight history text, and the inherited
        // title is hidden.
        txtCancel.setText(Engine.getInstance().getLocalizedString("kWeightHistory", "Weight History"));
        txtCancel.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears item clicks and closes any open action mode, so returning to the screen starts
        // outside edit mode. editMode is reset only when an action mode existed.
        listView.setOnItemClickListener(null);
        if (actionMode != null) {
            actionMode.finish();
            editMode = false;
        }

        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }

        // Reloads on every resume, starting from the inherited filter start calendar.
        fetchWeight(startDateFilterCalendar);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The filter item's title is the current range label, timesString[currentIndex].
        // handleTimeRange calls invalidateOptionsMenu, so this method runs again and picks up the
        // label.
        MenuItem addFilterMenuItem = menu.add(Menu.NONE, MENU_FILTER, Menu.NONE, timesString[currentIndex]);
        addFilterMenuItem.setIcon(R.drawable.clock2);
        addFilterMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem addMenuItem = menu.add(Menu.NONE, MENU_ADD, Menu.NONE, "");
        addMenuItem.setIcon(R.drawable.add2_1);
        addMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == MENU_ADD) {
            Intent addIntent = new Intent(context, AddWeightBMIActivity.class);
            // Request code 1 is the value onActivityResult checks before refetching.
            startActivityForResult(addIntent, 1);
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
     * Shows a loading message, then requests readings from the calendar's time up to the current
     * time plus 100000 ms. A null calendar sends a null start. If at least one reading comes back,
     * the chart is shown and filled and the list adapter is set. If none come back, only the list
     * adapter is cleared. The loading message is dismissed on both success and failure.
     */
    private void fetchWeight(Calendar calendar) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        WeightBMIActivity.this.runOnUiThread(() -> {
            // listLabel is shown at the start of each fetch and hidden again only when readings
            // arrive.
            listLabel.setVisibility(View.VISIBLE);
        });
        /* Use the dependent's token when a dependent is selected */
        if (Engine.getInstance().currentDependentData != null) {
            if (Engine.getInstance().currentDependentData.getToken() != null) {
                // Overwrites the user id in place, so it stays as the dependent's token for later
                // fetches as well. With no dependent, or a null token, the existing id is kept.
                user.setUserId(Engine.getInstance().currentDependentData.getToken());
            }
        }
        Calendar currentCalendar = Calendar.getInstance();
        serviceHandler.getVitalList(user.getUserId(), "6", calendar == null ? null : String.valueOf(calendar.getTimeInMillis()),
                String.valueOf(currentCalendar.getTimeInMillis() + 100000), new DataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        VitalListModel vitalListModel = (VitalListModel) data;
                        if (vitalListModel.getVitalsList().size() > 0) {
                            chart.setVisibility(View.VISIBLE);
                            // Sorts the same list oldest-first and builds the chart from it. This
                            // must come before the newest-first sort below, which reorders that
                            // list again for the adapter.
                            sortForChart(vitalListModel);
                            // Newest entries first for the list
                            Collections.sort(vitalListModel.getVitalsList(), new Comparator<VitalsList>() {
                                @Override
                                public int compare(final VitalsList object1, final VitalsList object2) {
                                    return object2.getVitalDateFormat().compareTo(object1.getVitalDateFormat());
                                }
                            });

                            WeightBMIAdapter adapter = new WeightBMIAdapter(WeightBMIActivity.this,
                                    R.layout.weight_bmi_item, vitalListModel.getVitalsList());
                            listView.setAdapter(adapter);
                            // Hides the label shown at the start of the fetch, because the list
                            // now has rows.
                            listLabel.setVisibility(View.GONE);
                        }else{
                            listView.setAdapter(null);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(String errorData) {
                        dismissLoading();
                    }
                });
    }

    private void sortForChart(VitalListModel vitalListModel) {
        // Sorts ascending by getVitalDateFormat, so the chart points are added in date order.
        Collections.sort(vitalListModel.getVitalsList(), Comparator.comparing(VitalsList::getVitalDateFormat));
        setChartData(vitalListModel.getVitalsList());
        chart.invalidate();
    }

    /**
     * Turns each reading into a weight point and a BMI point. Both points take as x the index j of
     * the calendarList day whose "MMM dd yyyy" US-locale text equals the reading's date. For
     * example, if calendarList[3] is the reading's day, both points get x = 3. A reading on a day
     * not found in calendarList adds no points. A reading whose JSON fails to parse is skipped,
     * and its stack trace is printed.
     */
    private void setChartData(List<VitalsList> sortedData) {
        ArrayList<Entry> valuesWeight = new ArrayList<>();
        ArrayList<Entry> valuesBMI = new ArrayList<>();

        for (int i = 0; i < sortedData.size(); i++) {
            VitalsList object = sortedData.get(i);
            SimpleDateFormat format2 = new SimpleDateFormat("MMM dd yyyy",
                    Locale.US);
            // getVitalDate is parsed as a millisecond timestamp, and that timestamp is formatted
            // to the same day text used for the calendarList comparison.
            java.sql.Timestamp timeStamp = new java.sql.Timestamp(Long.parseLong(sortedData.get(i)
                    .getVitalDate()));
            String objectDate = format2.format(timeStamp);

            // Rewrites the stored text before JSON parsing. A backslash-backslash-n sequence
            // becomes a newline, and each remaining backslash then becomes a double quote.
            String data = object.getVitalData().replace("\\\\n", "\n").replace("\\", "\"");

            float weight = 0.0f;
            float bmi = 0.0f;

            try {
                JSONObject jObject = new JSONObject(data);

                for (int j = 0; j < calendarList.size(); j++) {
                    SimpleDateFormat formatCal = new SimpleDateFormat("MMM dd yyyy",
                            Locale.US);
                    if (formatCal.format(calendarList.get(j).getTime()).equals(objectDate)) {

                        // Key "B" gives the BMI value with any commas removed before parsing, so
                        // "1,024" becomes 1024. A missing or empty "B" gives 0.
                        bmi = (jObject.has("B") && !TextUtils.isEmpty(jObject.getString("B"))) ?
                                (jObject.getString("B").contains(",")) ?
                                        Float.parseFloat(jObject.getString("B").replace(",", "")) :
                                        Float.parseFloat(jObject.getString("B")) : 0f;
                        weight = convertWeightKg(jObject);
                        // Weight and BMI points share the same x, keeping the two lines aligned
                        // per calendar day.
                        valuesWeight.add(new Entry(j, weight));

                        valuesBMI.add(new Entry(j, bmi));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Nothing is drawn if no reading matched a calendar day. With two or more points, each set
        // gets one extra zero-valued point. If the last weight point is at x = 5, weight gets (6,
        // 0). The BMI point is computed after that add, so BMI gets (7, 0).
        if (valuesWeight.size() > 0) {
            if (valuesWeight.size() != 1) {
                valuesWeight.add(new Entry(valuesWeight.get(valuesWeight.size() - 1).getX() + 1f, 0));
                valuesBMI.add(new Entry(valuesWeight.get(valuesWeight.size() - 1).getX() + 1f, 0));
            }

            // If an earlier fetch already created data sets, their values are replaced in place
            // and the chart is notified. This relies on index 0 being weight and index 1 being
            // BMI, the order built in the else branch.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                LineDataSet set1WeightData = (LineDataSet) chart.getData().getDataSetByIndex(0);
                LineDataSet set2BMIData = (LineDataSet) chart.getData().getDataSetByIndex(1);

                set1WeightData.setValues(valuesWeight);
                set2BMIData.setValues(valuesBMI);

                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                // create a dataset and give it a type
                LineDataSet set1WeightData = new LineDataSet(valuesWeight, "Weight");
                LineDataSet set2BMIData = new LineDataSet(valuesBMI, "BMI");

                // Both lines use the left axis: weight in holo blue and BMI in red, each with
                // circles and a filled area.
                set1WeightData.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1WeightData.setColor(ColorTemplate.getHoloBlue());
                set1WeightData.setCircleColor(ColorTemplate.getHoloBlue());
                set1WeightData.setLineWidth(2f);
                set1WeightData.setCircleRadius(3f);
                set1WeightData.setFillAlpha(65);
                set1WeightData.setFillColor(ColorTemplate.getHoloBlue());
                set1WeightData.setHighLightColor(ColorTemplate.getHoloBlue());
                set1WeightData.setDrawCircleHole(true);
                set1WeightData.setDrawFilled(true);

                set2BMIData.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2BMIData.setColor(Color.rgb(251, 60, 85));
                set2BMIData.setCircleColor(Color.rgb(251, 60, 85));
                set2BMIData.setLineWidth(2f);
                set2BMIData.setCircleRadius(3f);
                set2BMIData.setFillAlpha(65);
                set2BMIData.setFillColor(Color.rgb(251, 60, 85));
                set2BMIData.setHighLightColor(Color.rgb(251, 60, 85));
                set2BMIData.setDrawCircleHole(true);
                set2BMIData.setDrawFilled(true);

                LineData data = new LineData(set1WeightData, set2BMIData);
                // Per-point value labels are turned off, so only lines, circles and fills are
                // drawn.
                data.setDrawValues(false);
                // set data
                chart.setData(data);
            }
        }

    }

    /**
     * Returns the reading's "W" weight, chosen by Engine's ms and the unit in "U". When ms is "1",
     * a "kg" value is kept and any other unit goes through convertWeightFromUsToMetric. Otherwise,
     * an "lbs" value is kept and any other unit goes through convertWeightFromMetricToUs. Returns
     * 0 when "U" or "W" is missing.
     */
    float convertWeightKg(JSONObject jsonObject) {

        float weight = 0.0f;
        try {
            if (!TextUtils.isEmpty(Engine.getInstance().ms) &&
                    Engine.getInstance().ms.equals("1")) {
                if (jsonObject.getString("U").equalsIgnoreCase("kg")) {
                    double weightValue = Double.parseDouble(jsonObject.getString("W"));
                    // A kg value is rounded to one decimal only when the default locale formats it
                    // with a comma. In such a locale, 70.26 formats as "70,3" and returns 70.3.
                    // Where "70.3" is produced, 70.26 is returned unrounded.
                    weight = (String.format(Locale.getDefault(), "%.1f", weightValue).contains(",")) ?
                            Float.parseFloat(String.format(Locale.getDefault(), "%.1f", weightValue).replace(",", ".")) :
                            (float) weightValue;
                } else {
                    weight = (String.valueOf(UtilsLogicCalculation.convertWeightFromUsToMetric
                            (jsonObject.getString("W"))).contains(",")) ? Float.parseFloat(String.valueOf(UtilsLogicCalculation.convertWeightFromUsToMetric
                            (jsonObject.getString("W"))).replace(",", ".")) : UtilsLogicCalculation.convertWeightFromUsToMetric
                            (jsonObject.getString("W"));
                }
            } else {
                if (jsonObject.getString("U").equalsIgnoreCase("lbs")) {
                    weight = Float.parseFloat(jsonObject.getString("W"));
                } else {
                    weight = UtilsLogicCalculation.convertWeightFromMetricToUs
                            (jsonObject.getString("W"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return weight;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refetches only when the add screen launched with request code 1 returns RESULT_OK. A
        // cancelled add leaves the list and chart as they were.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            fetchWeight(startDateFilterCalendar);
        }
    }

    @Override
    protected void handleTimeRange(Calendar calendar) {
        invalidateOptionsMenu();
        fetchWeight(calendar);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before normal dispatch, so Engine.timeHandlingStart sees every touch on this
        // screen.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
