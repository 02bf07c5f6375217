/*
 * Shows a user's temperature readings as a newest-first list and a line chart, on top of
 * MainVitalsView, which supplies the views, time range, day slots and edit mode. A resume, a
 * successful add or a new time range calls fetchTemperature. It asks ServiceHandler for readings
 * from the chosen start to three months ahead. On success the records are sorted oldest first and
 * plotted against calendarList day slots, then re-sorted newest first for the list adapter. Each
 * plotted value comes from the record's JSON through calculateTem, which picks Celsius or
 * Fahrenheit from Engine's ms flag.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.TemperatureAdapter;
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

public class TemperatureActivity extends MainVitalsView {
	Context context;
	/**
	 * Item ids that onOptionsItemSelected compares to tell the Add item from the time filter item.
	 */
	private static int MENU_ADD = 300;
	private static int MENU_FILTER = 400;
	private TextView edit;
	ServiceHandler serviceHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState, AddTemperatureActivity.class);
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
		
		initials();
		
		// Tapping the Edit text starts the shared action mode and passes editMode to
		// setItemClickListener, the same steps as the Edit menu branch.
		txtEdit.setOnClickListener(v -> {
			editMode = true;
			actionMode = startActionMode(customActionMode);
			setItemClickListener(editMode);
		});
	}
	
	private void initials() {
		context = this;
		vitalsList = new VitalListModel.VitalsList();
		serviceHandler = new ServiceHandler(context);
		createChartView(0f, 0);
		txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit", "Edit"));
		txtEdit.setVisibility(View.VISIBLE);
		txtCancel.setText(Engine.getInstance().getLocalizedString("kTemperature", "Temperature"));
		txtCancel.setVisibility(View.VISIBLE);
		title.setVisibility(View.GONE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Drops any item click handler and ends an open action mode, so a resumed screen starts
		// outside edit mode.
		listView.setOnItemClickListener(null);
		
		if (actionMode != null) {
    		actionMode.finish();
    		editMode = false;
    	}
		
		/***************** SECURITY PIN TIMEOUT CHECK *****************/
		Engine.getInstance().setTimerContext(context);
		// With a security PIN set, an expired inactivity timer shows the PIN dialog at once; the
		// data is still fetched below.
		if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
			if (Engine.getInstance().timeOver) {
				Engine.getInstance().immediateStartDialog(context);
			} else {
				Engine.getInstance().timeOver = false;
			}
		}

		// Refetches on every resume from the range start currently kept by MainVitalsView.
		fetchTemperature(startDateFilterCalendar);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item1 = menu.add(Menu.NONE, MENU_FILTER, 0,
			timesString[currentIndex]);
		item1.setIcon(R.drawable.clock2);
		item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItem item2 = menu.add(Menu.NONE, MENU_ADD, 0, Engine
			.getInstance().getLocalizedString("kAdd", "Add"));
		item2.setIcon(R.drawable.add2_1);
		item2.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_ADD) {
			Intent intent = new Intent(TemperatureActivity.this, AddTemperatureActivity.class);
			// Request code 1 is the one onActivityResult checks before reloading.
			startActivityForResult(intent, 1);
		} else if (item.getItemId() == MENU_FILTER) {
			timeEntry();
		} else if (item.getTitle().toString().equalsIgnoreCase(Engine.getInstance()
			.getLocalizedString("kEdit", "Edit"))) {
			editMode = true;
			actionMode = startActionMode(customActionMode);
			setItemClickListener(editMode);
		}
		return false;
	}
	
	private void fetchTemperature(Calendar calendar) {
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listLabel.setVisibility(View.VISIBLE);
			}
		});
		
		
		if (Engine.getInstance().currentDependentData != null) {
			if (Engine.getInstance().currentDependentData.getToken() != null) {
				// When a dependent with a token is selected, the token replaces the user id, so
				// the request loads that dependent's readings.
				user.setUserId(Engine.getInstance().currentDependentData.getToken());
			}
		}
		
		// upper bound of the range: three months ahead
		Calendar c = Calendar.getInstance();
		// Calendar is lenient, so months past December roll into the next year: in November (month
		// 10), 10 + 3 = 13 becomes February of the next year.
		c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 3);
		// Bounds are sent as millisecond strings; a null start calendar sends a null lower bound,
		// and the upper bound gets 100000 ms, 100 seconds, added.
		serviceHandler.getVitalList(user.getUserId(), "14", calendar == null ? null : calendar.getTimeInMillis() + "", (c.getTimeInMillis() + 100000) + "", new DataListener() {
			@Override
			public void onSuccess(Object object) {
				VitalListModel vitalsModel = (VitalListModel) object;
				if (vitalsModel.getVitalsList().size() > 0) {
					// The chart is built from the oldest-first order before the same list is
					// re-sorted newest first for the adapter, so this order of calls matters.
					sortForChart(vitalsModel);
					Collections.sort(vitalsModel.getVitalsList(), new Comparator<VitalListModel.VitalsList>() {
						@Override
						public int compare(VitalListModel.VitalsList lhs, VitalListModel.VitalsList rhs) {
							return rhs.getVitalDateFormat().compareTo(lhs.getVitalDateFormat());
						}
						
					});
					TemperatureAdapter adapter = new TemperatureAdapter(TemperatureActivity.this, R.layout.temperature_item, vitalsModel.getVitalsList());
					listView.setAdapter(adapter);
					listLabel.setVisibility(View.GONE);
					chart.setVisibility(View.VISIBLE);
				} else {
					// With no records the list is cleared, but the chart keeps whatever data it
					// last showed.
					listView.setAdapter(null);
				}
				dismissLoading();
			}
			
			@Override
			public void onFailure(String error) {
				// On failure only the loading indicator goes away; list and chart keep their
				// previous content.
				dismissLoading();
			}
		});
	}
	
	private void sortForChart(VitalListModel vitalsModel) {
		Collections.sort(vitalsModel.getVitalsList(), new Comparator<VitalListModel.VitalsList>() {
			@Override
			public int compare(VitalListModel.VitalsList arg0, VitalListModel.VitalsList arg1) {
				return arg0.getVitalDateFormat().compareTo(arg1.getVitalDateFormat());
			}
		});
		setChartData(vitalsModel.getVitalsList());
		chart.invalidate();
	}
	
	private void setChartData(List<VitalListModel.VitalsList> list) {
		ArrayList<Entry> vals = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			VitalListModel.VitalsList v = list.get(i);
			
			// The record's timestamp and each calendarList day are formatted as "MMM dd yyyy", so
			// matching is by calendar day and ignores the time of day.
			SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.US);
			String targetDate = dateFormat.format(new Timestamp(Long.parseLong(list.get(i).getVitalDate())));
			
			// Escaping is undone before parsing: a double backslash followed by n becomes a
			// newline, then every remaining backslash becomes a double quote.
			String jsonValues = v.getVitalData().replace("\\\\n", "\n").replace("\\", "\"");
			try {
				JSONObject jsonObj = new JSONObject(jsonValues);
				// A reading is added at every slot whose day matches, with the slot index j as x;
				// a reading whose day is outside calendarList adds no point, and two readings on
				// one day give two points at the same x.
				for (int j = 0; j < calendarList.size(); j++) {
					if (dateFormat.format(calendarList.get(j).getTime()).equals(targetDate)) {
						vals.add(new Entry(j, calculateTem(jsonObj)));
						Log.e("Temperature log", j + ":" + calculateTem(jsonObj));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (vals.size() > 0) {
			if (vals.size() != 1) {
				vals.add(new Entry(vals.get(vals.size() - 1).getX() + 1, 0));
			}
			LineDataSet set1;
			// An existing dataset has its values replaced and the chart is notified rather than
			// building a new styled dataset; with no points at all the chart keeps its old data.
			if (chart.getData() != null &&
				chart.getData().getDataSetCount() > 0) {
				set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
				set1.setValues(vals);
				chart.getData().notifyDataChanged();
				chart.notifyDataSetChanged();
			} else {
				// create a dataset and give it a type
				set1 = new LineDataSet(vals, "Temperature");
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
				
				// create a data object with the datasets
				LineData data = new LineData(set1);
				data.setDrawValues(false);
				
				// set data
				chart.setData(data);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when the add screen started with request code 1 returns RESULT_OK; a
		// cancelled add does not refetch.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			fetchTemperature(startDateFilterCalendar);
		}
	}
	
	@Override
	protected void handleTimeRange(Calendar fromCalendar) {
		// Rebuilds the options menu so the filter item shows the new range label, then reloads
		// from the chosen start.
		invalidateOptionsMenu();
		fetchTemperature(fromCalendar);
	}
	
	/**
	 * The result is in Celsius when ms is "1" and in Fahrenheit otherwise. A U of "1" marks a
	 * Fahrenheit reading, so T 98.6 with U "1" and ms "1" gives (98.6 - 32) * 5 / 9 = 37.0. A
	 * missing U or T, or an empty T, yields 0.
	 */
	float calculateTem(JSONObject jsonObject) {
		try {
			String unitValue = jsonObject.getString("U");
			if (!TextUtils.isEmpty(Engine.getInstance().ms) &&
					Engine.getInstance().ms.equals("1")) {
				if (unitValue.equals("1")) {
					return round(convertFahrenheitToCelcius(Float.parseFloat(jsonObject.getString("T"))),1);
				} else {
					return Float.parseFloat(jsonObject.getString("T"));
				}
			} else {
				if (unitValue.equals("1")) {
					return Float.parseFloat(jsonObject.getString("T"));
				} else {
					// This branch is not rounded: T 36.6 with U other than "1" gives 36.6 * 9 / 5
					// + 32 = 97.88.
					return convertCelciusToFahrenheit(Float.parseFloat(jsonObject.getString("T")));
				}
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
		return 0f;
	}
	
	private Float round(Float value, int places) {
		// Scales by 10 to the power of places, rounds to the nearest integer and scales back:
		// 36.944 with places 1 becomes 369.44, then 369, then 36.9.
		int mulitplier = (int) Math.pow(10, places);
		return (float) Math.round(value * mulitplier) / (float) mulitplier;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch restarts Engine's inactivity timer for the security PIN before the event is
		// dispatched as usual.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(event);
	}
	
	private float convertCelciusToFahrenheit(float value) {
		return (value * 9 / 5) + 32;
	}
	
	private float convertFahrenheitToCelcius(float value) {
		return (value - 32) * 5 / 9;
	}
	
}
