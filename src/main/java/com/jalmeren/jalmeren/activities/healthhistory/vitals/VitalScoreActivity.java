/*
 * Shows a user's score entries as a newest-first list and a line chart, on top of MainVitalsView,
 * which supplies the views, time range, day slots and edit mode. A resume, a successful add or a
 * new time range calls fetchVitalScore. It requests records of type "55" from the chosen start to
 * three months ahead. On success the records are sorted oldest first to plot each record's "Q"
 * value against calendarList day slots, then re-sorted newest first for ScoreAdapter. Touches and
 * resumes drive Engine's security-pin inactivity timer.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.ScoreAdapter;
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

public class VitalScoreActivity extends MainVitalsView {
	Context context;
	/**
	 * Item ids that onOptionsItemSelected compares to tell the Add item from the time filter item.
	 */
	private static final int MENU_ADD = 300;
	private static final int MENU_FILTER = 400;
	
	ServiceHandler serviceHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState, AddVitalScoreActivity.class);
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
		txtCancel.setText("Score");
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

		fetchVitalScore(startDateFilterCalendar);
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
			Intent intent = new Intent(VitalScoreActivity.this, AddVitalScoreActivity.class);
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
	
	private void fetchVitalScore(Calendar calendar) {
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

		runOnUiThread(() -> listLabel.setVisibility(View.VISIBLE));
		
		if (Engine.getInstance().currentDependentData != null) {
			if (Engine.getInstance().currentDependentData.getToken() != null) {
				// When a dependent with a token is selected, the token replaces the user id for
				// the request.
				user.setUserId(Engine.getInstance().currentDependentData.getToken());
			}
		}
		
		Calendar c = Calendar.getInstance();
		// Calendar is lenient, so in October (month 9), 9 + 3 = 12 becomes January of the next
		// year.
		c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 3);
		// Bounds are millisecond strings; a null start calendar sends a null lower bound, and the
		// upper bound gets an extra 100000 ms.
		serviceHandler.getVitalList(user.getUserId(), "55", calendar == null ? null : calendar.getTimeInMillis() + "", (c.getTimeInMillis() + 100000) + "", new DataListener() {
			@Override
			public void onSuccess(Object object) {
				VitalListModel vitalsModel = (VitalListModel) object;
				if (vitalsModel.getVitalsList().size() > 0) {
					// The chart is built from the oldest-first order before the same list is
					// re-sorted newest first for the adapter, so this order of calls matters.
					sortForChart(vitalsModel);
					Collections.sort(vitalsModel.getVitalsList(), (lhs, rhs) -> rhs.getVitalDateFormat().compareTo(lhs.getVitalDateFormat()));
					ScoreAdapter adapter = new ScoreAdapter(VitalScoreActivity.this, R.layout.item_pain_level, vitalsModel.getVitalsList());
					listView.setAdapter(adapter);
					listLabel.setVisibility(View.GONE);
					chart.setVisibility(View.VISIBLE);
				} else {
					// With no records the list is cleared, but the chart keeps its last data.
					listView.setAdapter(null);
				}
				dismissLoading();
			}
			
			@Override
			public void onFailure(String error) {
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
			
			SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.US);
			String targetDate = dateFormat.format(new Timestamp(Long.parseLong(list.get(i).getVitalDate())));
			
			// Escaping is undone before parsing: a double backslash followed by n becomes a
			// newline, then every remaining backslash becomes a double quote.
			String jsonValues = v.getVitalData().replace("\\\\n", "\n").replace("\\", "\"");
			try {
				JSONObject jsonObj = new JSONObject(jsonValues);
				for (int j = 0; j < calendarList.size(); j++) {
					// Only the first slot with the record's day is used, so a record adds at most
					// one point; a record without "Q" adds none but still ends the search.
					if (targetDate.equals(dateFormat.format(calendarList.get(j).getTime()))) {
						if (jsonObj.has("Q")) {
							// The score string is parsed as a float and placed at slot index j, so
							// "7" on the third day slot gives the point (2, 7.0).
							vals.add(new Entry(j, Float.parseFloat(jsonObj.getString("Q"))));
						}
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (vals.size() > 0) {
			LineDataSet set1;
			if (chart.getData() != null &&
				chart.getData().getDataSetCount() > 0) {
				set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
				set1.setValues(vals);
				chart.getData().notifyDataChanged();
				chart.notifyDataSetChanged();
			} else {
				// create a dataset and give it a type
				set1 = new LineDataSet(vals, Engine.getInstance().setLanguageValue("kPainLevel"));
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
		// Reloads only when the add screen started with request code 1 returns RESULT_OK.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			fetchVitalScore(startDateFilterCalendar);
		}
	}
	
	@Override
	protected void handleTimeRange(Calendar fromCalendar) {
		// Rebuilds the options menu so the filter item shows the new range label, then reloads
		// from the chosen start.
		invalidateOptionsMenu();
		fetchVitalScore(fromCalendar);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch restarts Engine's inactivity timer for the security PIN before normal
		// dispatch.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(event);
	}
	
}
