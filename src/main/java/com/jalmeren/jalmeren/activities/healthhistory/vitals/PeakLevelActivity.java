/*
 * Shows a peak-flow history screen for the signed-in user, or for the selected dependent: a list
 * of records plus a chart with PEF, FEV1 and FVC lines. onResume and every refresh trigger go
 * through fetchPeakLevel, which requests type "31" records from ServiceHandler between the active
 * filter start and about three months ahead. On success the same record list is sorted oldest
 * first to build the chart, then newest first for the adapter. Chart, list, label, calendarList,
 * filter and edit-mode state all come from MainVitalsView. Adding a record (request code 1) or
 * changing the time range triggers a refetch.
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
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.PeakFlowAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList;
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

public class PeakLevelActivity extends MainVitalsView {

	Context context;
	ServiceHandler serviceHandler ;
	/**
	 * Menu item ids matched in onOptionsItemSelected.
	 */
	private static int MENU_ADD = 300, MENU_FILTER = 400;
	private TextView edit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The second base overload receives the screen that is opened to add a peak-flow record.
		super.onCreate(savedInstanceState,AddPeakLevelActivity.class);
		
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
		initials();

		// Tapping Edit starts the custom action mode and switches list item clicks into edit
		// handling; onResume undoes both.
		txtEdit.setOnClickListener(v -> {
			editMode = true;
			actionMode = startActionMode(customActionMode);
			setItemClickListener(editMode);
		});

	}

	private void initials() {
		context = this;
		vitalsList = new VitalsList();
		serviceHandler = new ServiceHandler(context);

		createChartView(0,0);

		txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit", "Edit"));
		txtEdit.setVisibility(View.VISIBLE);
		// The header text comes from setLanguageValue, while the title view gets a fixed English
		// string.
		txtCancel.setText(Engine.getInstance().setLanguageValue("kPeakFlow"));
		txtCancel.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("Peak Flow");

	}

	/**
	 * Clears item clicks and ends any open action mode so the screen comes back in normal mode. It
	 * restarts the PIN timer context and shows the PIN dialog when a PIN is set and the time is
	 * over. It then reloads with the current filter.
	 */
	@Override
	public void onResume() {
		super.onResume();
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
		fetchPeakLevel(startDateFilterCalendar);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The title is the label of the current time range; handleTimeRange calls
		// invalidateOptionsMenu so this is rebuilt when the range changes.
		MenuItem mnu3 = menu.add(0, MENU_FILTER, 0, timesString[currentIndex]);
		{
			mnu3.setIcon(R.drawable.clock2);
			mnu3.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		MenuItem mnu1 = menu.add(0, MENU_ADD, 0, Engine.getInstance().getLocalizedString("kAdd", "Add"));
		{
			mnu1.setIcon(R.drawable.add2_1);
			mnu1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_ADD) {
			Intent i = new Intent(this, AddPeakLevelActivity.class);
			startActivityForResult(i, 1);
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
	 * Shows the loading dialog and the empty label before the async request; the label is hidden
	 * again only when records arrive.
	 */
	private void fetchPeakLevel(final Calendar startDateFilterCalendar) {
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listLabel.setVisibility(View.VISIBLE);
			}
		});
		// Defaults to the account's own id; a selected dependent with a non-null token replaces
		// it.
		String m_UserId = Engine.getInstance().user_iD;
		if (null != Engine.getInstance().currentDependentData) {
			if (null != Engine.getInstance().currentDependentData.getToken()) {
				m_UserId = Engine.getInstance().currentDependentData.getToken();
			}
		}
		// Query up to three months ahead of today
		Calendar c = Calendar.getInstance();
		// Calendar is lenient by default, so the month overflows into the next year: November plus
		// 3 becomes February.
		c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 3);

		// A null start means no lower bound is sent. The end is the three-month date plus 100000
		// ms (100 s).
		serviceHandler.getVitalList(m_UserId, "31",startDateFilterCalendar==null?null:startDateFilterCalendar.getTimeInMillis()+"",
				String.valueOf(c.getTimeInMillis() + 100000), new DataListener() {

					@Override
					public void onSuccess(Object data) {

						VitalListModel peakFlowModel = (VitalListModel) data;
						if (peakFlowModel.getVitalsList().size() > 0) {
							// Order matters: the chart is built from the ascending sort before the
							// same list is re-sorted newest first for the adapter.
							sortForChart(peakFlowModel);
							Collections.sort(peakFlowModel.getVitalsList(), new Comparator<VitalsList>() {
								@Override
								public int compare(VitalsList o1, VitalsList o2) {
									return o2.getVitalDateFormat().compareTo(o1.getVitalDateFormat());
								}
							});
							PeakFlowAdapter peakFlowAdapter = new PeakFlowAdapter(PeakLevelActivity.this, R.layout.item_peak_flow,
									peakFlowModel.getVitalsList());
							listView.setAdapter(peakFlowAdapter);
							listLabel.setVisibility(View.GONE);
							chart.setVisibility(View.VISIBLE);
						} else {
							// Empty result: clear the list, hide the chart and keep the empty
							// label visible; onFailure does the same.
							listView.setAdapter(null);
							chart.setVisibility(View.GONE);
							listLabel.setVisibility(View.VISIBLE);
						}
						dismissLoading();
					}

					@Override
					public void onFailure(String data) {
						dismissLoading();
						listView.setAdapter(null);
						chart.setVisibility(View.GONE);
						listLabel.setVisibility(View.VISIBLE);
					}
				});
	}

	/**
	 * Sorts the records in place by getVitalDateFormat ascending, feeds them to setChartData and
	 * invalidates the chart so it redraws.
	 */
	private void sortForChart(VitalListModel peakFlowModel) {
		Collections.sort(peakFlowModel.getVitalsList(), new Comparator<VitalsList>() {
			@Override
			public int compare(VitalsList o1, VitalsList o2) {
				return o1.getVitalDateFormat().compareTo(o2.getVitalDateFormat());
			}
		});
		setChartData(peakFlowModel.getVitalsList());
		chart.invalidate();
	}

	/**
	 * Builds the PEF, FEV1 and FVC chart lines from the vital records.
	 *
	 * @param vitalsList1
	 *            records sorted by date.
	 */
	private void setChartData(List<VitalsList> vitalsList1) {
		// One entry list per line: PEF, FEV1 and FVC, in that order, matching data set indexes 0,
		// 1 and 2.
		ArrayList<Entry> yaxzValues1 = new ArrayList<>();
		ArrayList<Entry> yaxzValues2 = new ArrayList<>();
		ArrayList<Entry> yaxzValues3 = new ArrayList<>();
		JSONObject vitalDataJson = null;
		for (int i = 0; i < vitalsList1.size(); i++) {
			VitalsList vList = vitalsList1.get(i);
			// Dates are compared at day resolution as "MMM dd yyyy" text in Locale.US, so any time
			// of day on the same date matches.
			SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyyy", Locale.US);
			// getVitalDate must hold epoch milliseconds as a decimal string; parse errors are not
			// covered by the JSONException catch.
			Timestamp tStamp = new Timestamp(Long.parseLong(vitalsList1.get(i).getVitalDate()));
			String dateCompare = formatter.format(tStamp);
			try {
				String xml;
				// First turns each literal two-backslash-n into a newline, then every remaining
				// backslash into a double quote, so {\PEF\:\350\} becomes {"PEF":"350"}.
				xml = vList.getVitalData().replace("\\\\n", "\n");
				xml = xml.replace("\\", "\"");
				vitalDataJson = new JSONObject(xml);
				// The x value is the index of the first calendarList day whose formatted date
				// equals the record's date; records on days not in calendarList are not plotted.
				for (int i1 = 0; i1 < calendarList.size(); i1++) {
					String dateCurrent = formatter.format(calendarList.get(i1).getTime());
					if (dateCurrent.equals(dateCompare)) {
						// Points are added only when PEF is present. FEV1 and FVC are read with
						// getString, which throws JSONException if either is missing; that is
						// caught per record.
						if (vitalDataJson.has("PEF")) {
							yaxzValues1.add(new Entry(i1, Float.parseFloat(vitalDataJson.getString("PEF"))));
							yaxzValues2.add(new Entry(i1, Float.parseFloat(vitalDataJson.getString("FEV1"))));
							yaxzValues3.add(new Entry(i1, Float.parseFloat(vitalDataJson.getString("FVC"))));
						}
						// Stops at the first matching day, so each record gives at most one point
						// per line.
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// With no PEF points, the chart is left holding whatever data it already had.
		if (yaxzValues1.size() > 0) {

			// Close the PEF line with a zero point after the last entry
			if (yaxzValues1.size() != 1) {
				// Only the PEF line gets an extra point, at the last x plus 1 with y 0, and only
				// with two or more points: last x 5 adds (6, 0).
				yaxzValues1.add(new Entry(yaxzValues1.get(yaxzValues1.size() - 1).getX() + 1, 0));
			}
			// When the chart already has data, the three existing sets are reused by index, which
			// relies on the PEF, FEV1, FVC order set below.
			if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
				LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
				LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
				LineDataSet set3 = (LineDataSet) chart.getData().getDataSetByIndex(2);
				set1.setValues(yaxzValues1);
				set2.setValues(yaxzValues2);
				set3.setValues(yaxzValues3);
				chart.getData().notifyDataChanged();
				chart.notifyDataSetChanged();
			} else {
				LineDataSet set1 = new LineDataSet(yaxzValues1, "PEF");
				set1.setAxisDependency(YAxis.AxisDependency.LEFT);
				set1.setColor(Color.RED);
				set1.setCircleColor(Color.RED);
				set1.setLineWidth(2f);
				set1.setCircleRadius(3f);

				set1.setFillAlpha(65);
				set1.setFillColor(Color.RED);
				set1.setHighLightColor(Color.RED);
				set1.setDrawCircleHole(true);
				set1.setDrawFilled(true);


				LineDataSet set2 = new LineDataSet(yaxzValues2, "FEV1");
				set2.setColor(ColorTemplate.getHoloBlue());
				set2.setCircleColor(ColorTemplate.getHoloBlue());
				set2.setCircleRadius(3f);
				set2.setFillColor(ColorTemplate.getHoloBlue());
				set2.setDrawFilled(true);

				LineDataSet set3 = new LineDataSet(yaxzValues3, "FVC");
				set3.setColor(Color.GREEN);
				set3.setCircleColor(Color.GREEN);
				set3.setCircleRadius(3f);
				set3.setFillColor(Color.GREEN);
				set3.setDrawFilled(true);

				LineData data = new LineData(set1, set2, set3);
				// Point values are not drawn as text on the chart.
				data.setDrawValues(false);
				chart.setData(data);
			}
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one used when launching the add screen; only RESULT_OK triggers a
		// reload.
		if (requestCode == 1) {

			if (resultCode == Activity.RESULT_OK) {
				fetchPeakLevel(startDateFilterCalendar);
			}
		}
	}

	@Override
	protected void handleTimeRange(Calendar startDateFilterCalendar1) {
		invalidateOptionsMenu();
		fetchPeakLevel(startDateFilterCalendar1);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch restarts the Engine inactivity timer before normal dispatch.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}

}
