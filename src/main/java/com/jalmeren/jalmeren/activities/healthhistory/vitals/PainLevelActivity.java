/*
 * Shows a user's pain-level records as a newest-first list and as a line chart over the inherited
 * calendarList days. Like the height screen, it reloads on resume, after an add screen returns
 * RESULT_OK, and when the time range changes. fetchPainLevel sets the query end about three months
 * ahead. setChartData takes the "L" value, adds at most one entry per record and appends no
 * closing point. The loading indicator is also shown in onCreate, before the first resume reload.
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
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.PainLevelAdapter;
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

public class PainLevelActivity extends MainVitalsView {
	/**
	 * onOptionsItemSelected matches menu items on this id and MENU_ADD; an item with any other id
	 * falls through to a title check against the localized Edit text.
	 */
	private static int MENU_FILTER = 400;
	Context context;
	private TextView edit;
	private static int MENU_ADD = 300;
	ServiceHandler serviceHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState, AddPainLevelActivity.class);

		// The first fetch in onResume shows the indicator again, and only a fetch callback
		// dismisses it.
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."));
		initials();
		txtEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				editMode = true;
				actionMode = startActionMode(customActionMode);
				setItemClickListener(editMode);

			}
		});
	}

	private void initials() {
		context = this;
		vitalsList = new VitalListModel.VitalsList();
		serviceHandler = new ServiceHandler(context);
		createChartView(11, -2);
		txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit","Edit"));
		txtEdit.setVisibility(View.VISIBLE);
		// The title uses the same setLanguageValue key that later labels the chart's data set.
		txtCancel.setText(Engine.getInstance().setLanguageValue("kPainLevel"));
		txtCancel.setVisibility(View.VISIBLE);
		title.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		listView.setOnItemClickListener(null);
		// Finishing any open action mode and clearing the item listener puts the screen back in
		// non-edit mode each time it resumes.
		if (actionMode != null) {

			actionMode.finish();
			editMode = false;
		}

		Engine.getInstance().setTimerContext(context);
		// The PIN dialog is considered only when a PIN is set, and it is shown at once if timeOver
		// is already true.
		if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
			if (Engine.getInstance().timeOver) {
				Engine.getInstance().immediateStartDialog(context);
			} else {
				Engine.getInstance().timeOver = false;
			}
		}
		fetchPainLevel(startDateFilterCalendar);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem menuItem1 = menu.add(0, MENU_FILTER, 0,
				timesString[currentIndex]);
		menuItem1.setIcon(R.drawable.clock2);
		menuItem1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		// The Add item has a localized title, but it is matched by id before the Edit title check
		// is reached.
		MenuItem menuItem2 = menu.add(0, MENU_ADD, 0, Engine.getInstance().getLocalizedString("kAdd", "Add"));
		menuItem2.setIcon(R.drawable.add2_1);
		menuItem2.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item2) {
		if (item2.getItemId() == MENU_ADD) {
			Intent intent = new Intent(PainLevelActivity.this,
					AddPainLevelActivity.class);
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

		return false;
	}

	// Loads the pain level entries for the selected time range
	private void fetchPainLevel(Calendar filter) {
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."));
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				listLabel.setVisibility(View.VISIBLE);
			}
		});

		// A selected dependent's token replaces the id on the shared user object, so this request
		// and later ones use it.
		if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
			user.setUserId(Engine.getInstance().currentDependentData.getToken());
		}

		Calendar now = Calendar.getInstance();
		// Calendar normalizes an out-of-range month, so November (10) plus 3 becomes 13, which
		// resolves to February of the next year. Adding 100000 ms then lets records dated up to
		// about three months ahead be returned.
		now.set(Calendar.MONTH, now.get(Calendar.MONTH) + 3);

		serviceHandler.getVitalList(user.getUserId(),  // userID
				"30",          // major
				filter == null? null : "" + filter.getTimeInMillis(),                        // startTime
				String.valueOf(now.getTimeInMillis() + 100000),   // endTime
				new DataListener() {

					@Override
					public void onSuccess(Object data) {
						VitalListModel vitalsListNew = (VitalListModel) data;

						// The chart is built from the oldest-first order, and only then is the
						// same list re-sorted newest-first for the adapter; both sorts are in
						// place.
						if (vitalsListNew.getVitalsList().size() > 0) {
							sortForChart(vitalsListNew);

							Collections.sort(vitalsListNew.getVitalsList(), new Comparator<VitalListModel.VitalsList>() {
								@Override
								public int compare(VitalListModel.VitalsList o1, VitalListModel.VitalsList o2) {
									return o2.getVitalDateFormat().compareTo(o1.getVitalDateFormat());
								}
							});
							PainLevelAdapter painLevelAdapter = new PainLevelAdapter(PainLevelActivity.this, R.layout.item_pain_level, vitalsListNew.getVitalsList());
							listView.setAdapter(painLevelAdapter);
							listLabel.setVisibility(View.GONE);
							chart.setVisibility(View.VISIBLE);
						} else {
							// An empty result clears the list and hides the chart.
							listView.setAdapter(null);
							chart.setVisibility(View.GONE);
						}
						dismissLoading();
					}

					@Override
					public void onFailure(String message) {
						// A failure only hides the indicator; the list and chart keep their
						// previous content.
						dismissLoading();
					}
				});
	}

	private void sortForChart(VitalListModel vitalsListNew) {
		{
			// Sorting oldest-first hands entries to the chart in date order.
			Collections.sort(vitalsListNew.getVitalsList(), new Comparator<VitalListModel.VitalsList>() {
				@Override
				public int compare(VitalListModel.VitalsList o1, VitalListModel.VitalsList o2) {
					return o1.getVitalDateFormat().compareTo(o2.getVitalDateFormat());
				}
			});
			setChartData(vitalsListNew.getVitalsList());
			chart.invalidate();
		}
	}

	/**
	 * Places each record at the x index of the first calendarList day whose "MMM dd yyyy" text
	 * matches the record's date, with its "L" value as y. For example, {"L":"4"} on the day of
	 * calendarList.get(3) gives Entry(3, 4). Because of the break, a record adds at most one
	 * entry. A record without "L" adds nothing but still stops the search at its matching day.
	 */
	private void setChartData(List<VitalListModel.VitalsList> vitalsLists) {

		ArrayList<Entry> chartEntry = new ArrayList<Entry>();

		for (int i = 0; i < vitalsLists.size(); i++) {
			VitalListModel.VitalsList reading = vitalsLists.get(i);

			SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd yyyy", Locale.US);
			String time = sdf1.format(new Timestamp(Long.parseLong(vitalsLists.get(i).getVitalDate())));
			// Stored data is unescaped before parsing: a double backslash followed by n becomes a
			// newline, then each remaining backslash becomes a quote, so {\L\:\4\} becomes
			// {"L":"4"}.
			String newData = reading.getVitalData().replace("\\\\n", "\n")
					.replace("\\", "\"");
			try {
				JSONObject object = new JSONObject(newData);
				for (int index = 0; index < calendarList.size(); index++) {
					if (sdf1.format(calendarList.get(index).getTime()).equals(time)) {

							if (object.has("L"))
								chartEntry.add(new Entry(index, Float
										.parseFloat(object.getString("L"))));
							break;

					}
				}
			} catch (JSONException e) {
				// A record whose data is not valid JSON is skipped, and the remaining records are
				// still processed.
				e.printStackTrace();
			}
		}

		// The line ends at the last real reading, with no closing zero point. An empty chartEntry
		// leaves the chart's existing data untouched.
		if (chartEntry.size() > 0) {

			if (chart.getData() != null
					&& chart.getData().getDataSetCount() > 0) {
				LineDataSet set1 = (LineDataSet) chart.getData()
						.getDataSetByIndex(0);
				set1.setValues(chartEntry);
				chart.getData().notifyDataChanged();
				chart.notifyDataSetChanged();
			} else {
				// A styled set is created only the first time; later loads just replace its values
				// in the branch above.
				LineDataSet set1 = new LineDataSet(chartEntry, Engine.getInstance().setLanguageValue("kPainLevel"));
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

	// Reloads the list after a pain level entry was added
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1 returning RESULT_OK triggers a reload from the current start filter.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				fetchPainLevel(startDateFilterCalendar);
			}
		}

	}

	@Override
	protected void handleTimeRange(Calendar time) {
		// The menu is rebuilt so the filter title shows the new range label, then data is reloaded
		// from the chosen start.
		invalidateOptionsMenu();
		fetchPainLevel(time);
	}

	/***************************************************
	 * @Method: dispatchTouchEvent
	 * @Purpose: to capture the user touch event and restart timer
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The timer restarts before dispatch, for every touch on this screen.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}

}
