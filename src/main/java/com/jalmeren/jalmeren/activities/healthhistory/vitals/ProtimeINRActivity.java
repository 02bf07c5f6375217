/*
 * Shows a Protime/INR history screen: a list of records and a single-line chart of the "I" value
 * per date, for the user or the selected dependent. It follows the same flow as the other vitals
 * screens on MainVitalsView: onResume resets edit mode, checks the PIN timeout, and calls
 * fetchProtimeINR. That method requests type "15" records from ServiceHandler, from the filter
 * start up to the current time. The list adapter is set before sortForChart reorders the same list
 * object oldest first and rebuilds the chart. Add results and range changes also go through
 * fetchProtimeINR.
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
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.ProtimeINRAdapter;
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

public class ProtimeINRActivity extends MainVitalsView {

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
		// The second base overload receives the screen that is opened to add a Protime/INR record.
		super.onCreate(savedInstanceState,AddProtimeINRActivity.class);
		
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
		txtCancel.setText(Engine.getInstance().getLocalizedString("kProtimeInr", "Protime/INR"));
		txtCancel.setVisibility(View.VISIBLE);
		// Only the header text names the screen; the title view is hidden.
		title.setVisibility(View.GONE);

	}

	/**
	 * Ends any edit action mode, restarts the PIN timer context, shows the PIN dialog when a PIN
	 * is set and the time is over, and reloads with the current filter.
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
		fetchProtimeINR(startDateFilterCalendar);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The title is the current time-range label; handleTimeRange rebuilds the menu so it stays
		// current.
		MenuItem mnu3 = menu.add(0, MENU_FILTER, 0, timesString[currentIndex]);
		{
			mnu3.setIcon(R.drawable.clock2);
			mnu3.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		// The add item has an empty title and shows only its icon.
		MenuItem mnu1 = menu.add(0, MENU_ADD, 0, "");
		{
			mnu1.setIcon(R.drawable.add2_1);
			mnu1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_ADD) {
			Intent i = new Intent(this, AddProtimeINRActivity.class);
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
	 * Shows the loading dialog and the empty label before the async request; only a non-empty
	 * result hides the label.
	 */
	private void fetchProtimeINR(final Calendar startDateFilterCalendar) {
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listLabel.setVisibility(View.VISIBLE);
			}
		});
		if (null != Engine.getInstance().currentDependentData) {
			if (null != Engine.getInstance().currentDependentData.getToken()) {
				// The dependent's token is written into the base-class user object, and that id is
				// then sent with the request.
				user.setUserId(Engine.getInstance().currentDependentData.getToken());
			}
		}
		Calendar c = Calendar.getInstance();
		// A null start sends no lower bound; the end is now plus 100000 ms (100 s), so later-dated
		// records are not requested.
		serviceHandler.getVitalList(user.getUserId(), "15", startDateFilterCalendar==null?null:startDateFilterCalendar.getTimeInMillis()+"",
				String.valueOf(c.getTimeInMillis() + 100000), new DataListener() {

					@Override
					public void onSuccess(Object data) {
						VitalListModel protimeModel = (VitalListModel) data;
						if (protimeModel.getVitalsList().size() > 0) {
							// The list passed to the adapter is the same object that sortForChart
							// then reorders in place by date, oldest first.
							ProtimeINRAdapter protimeAdapter = new ProtimeINRAdapter(ProtimeINRActivity.this, R.layout.protime_inr_item,
									protimeModel.getVitalsList());
							listView.setAdapter(protimeAdapter);
							listLabel.setVisibility(View.GONE);
							chart.setVisibility(View.VISIBLE);
							sortForChart(protimeModel);
						} else {
							// The chart is hidden; the label was made visible when the fetch
							// began.
							listView.setAdapter(null);
							chart.setVisibility(View.GONE);
						}
						dismissLoading();
					}

					@Override
					public void onFailure(String data) {
						// Failure only closes the loading dialog; the list, the chart and the
						// label shown at fetch start stay as they were.
						dismissLoading();
					}
				});
	}

	@Override
	protected void handleTimeRange(Calendar startDateFilterCalendar1) {
		invalidateOptionsMenu();
		fetchProtimeINR(startDateFilterCalendar1);
	}

	/**
	 * Sorts the records in place by getVitalDateFormat ascending, builds the chart from them and
	 * invalidates it so it redraws.
	 */
	private void sortForChart(VitalListModel protimeModel) {
		Collections.sort(protimeModel.getVitalsList(), new Comparator<VitalsList>() {
			@Override
			public int compare(VitalsList o1, VitalsList o2) {
				return o1.getVitalDateFormat().compareTo(o2.getVitalDateFormat());
			}
		});
		setChartData(protimeModel.getVitalsList());
		chart.invalidate();
	}

	/**
	 * Builds the Protime/INR chart line from the vital records.
	 *
	 * @param vitalsList1
	 *            records sorted by date.
	 */
	private void setChartData(List<VitalsList> vitalsList1) {
		ArrayList<Entry> yaxzValues1 = new ArrayList<>();
		JSONObject vitalDataJson = null;
		for (int i = 0; i < vitalsList1.size(); i++) {
			VitalsList vList = vitalsList1.get(i);
			// Dates are matched at day resolution as "MMM dd yyyy" text in Locale.US.
			SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyyy", Locale.US);
			// getVitalDate must hold epoch milliseconds as a decimal string; parse errors are not
			// covered by the JSONException catch.
			Timestamp tStamp = new Timestamp(Long.parseLong(vitalsList1.get(i).getVitalDate()));
			String dateCompare = formatter.format(tStamp);
			try {
				String xml;
				// Turns literal two-backslash-n into newlines, then every other backslash into a
				// double quote, so {\I\:\2.5\} becomes {"I":"2.5"}.
				xml = vList.getVitalData().replace("\\\\n", "\n");
				xml = xml.replace("\\", "\"");
				vitalDataJson = new JSONObject(xml);
				// No break here, so a record gets a point at every calendarList index whose date
				// matches. A missing "I" key throws JSONException, which skips that record.
				for (int i1 = 0; i1 < calendarList.size(); i1++) {
					String dateCurrent = formatter.format(calendarList.get(i1).getTime());
					if (dateCurrent.equals(dateCompare)) {
						yaxzValues1.add(new Entry(i1, Float.parseFloat(vitalDataJson.getString("I"))));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// Existing chart data is reused through data set 0. Unlike the build branch, this runs
		// even when no point matched, and then the line is emptied.
		if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
			LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
			set1.setValues(yaxzValues1);
			chart.getData().notifyDataChanged();
			chart.notifyDataSetChanged();
		} else {
			LineDataSet set1 = new LineDataSet(yaxzValues1, "Protime/INR");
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

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch restarts the Engine inactivity timer before normal dispatch.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Empty override; a call from the base class has no effect here.
	 */
	@Override
	protected void clinicreaded(String bSuccess) {

	}

	/**
	 * Empty override; a call from the base class has no effect here.
	 */
	@Override
	protected void permission(String per) {

	}


}
