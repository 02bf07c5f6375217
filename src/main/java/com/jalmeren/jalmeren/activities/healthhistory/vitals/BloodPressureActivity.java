/*
 * Shows a user's blood pressure readings as a three-line chart and a list sorted newest first.
 * Each resume checks the PIN lock and fetches readings through ServiceHandler, from
 * startDateFilterCalendar to just past the current time. The success callback turns each reading's
 * JSON into chart entries placed at the index of its matching day in calendarList, then sorts the
 * readings and binds them to the list. Menu items open the add screen, the time-range picker or
 * the info page. Returning OK from the add screen, or picking a new range through handleTimeRange,
 * fetches again. Every touch restarts the inactivity timer.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.BloodPressureAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.MainVitalsView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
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

public class BloodPressureActivity extends MainVitalsView implements OnChartValueSelectedListener
{
	static final String TAG = "[Vitals BloodPressure]";
	
	private TextView edit;
	
	/**
	 * MENU_ADD and MENU_FILTER are matched by item id in onOptionsItemSelected, while the other
	 * menu branches are matched by title.
	 */
	private static int MENU_ADD 		=	300;
	private static int MENU_FILTER		= 	400;
	private static int SUBMENU_GRAPH	=	1;
	private static int SUBMENU_DATERANGE=	2;
	private static int SUBMENU_SETTINGS	=	3;
	
	/**
	 * These labels are loaded in initials() and double as menu titles, so the title comparisons in
	 * onOptionsItemSelected depend on them being set before the menu is built.
	 */
	String info, kEdit, kSetting, kSave;
	Context context;
	Typeface tfLight;
	ServiceHandler serviceHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The parent's onCreate receives the add-screen class and must run first, because txtEdit,
		// title, listView and chart are used below but not declared in this class.
		super.onCreate(savedInstanceState, AddBloodPressureActivity.class);
	
		// The loading indicator is dismissed only in the fetch callbacks.
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."));

		initials();
	
		// Uses the same sequence as the Edit menu branch: the flag is set before the action mode
		// starts, then item clicks are rebound for edit mode.
		txtEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editMode = true;
				actionMode = startActionMode(customActionMode);
				setItemClickListener(editMode);
				
			}
		});
	}
	
	/**
	 * Caches localized labels, sets up the header views, creates the ServiceHandler used by every
	 * fetch and builds the chart that onResume later attaches its listener to.
	 */
	private void initials()
	{	
		context = this;
		
		info = Engine.getInstance().getLocalizedString("kInfo","Info");
		kEdit = Engine.getInstance().getLocalizedString("kEdit","Edit");
		kSetting = Engine.getInstance().getLocalizedString("kSettings","Settings");
		kSave = Engine.getInstance().getLocalizedString("kSave","Save");
		
		txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit","Edit"));
		txtEdit.setVisibility(View.VISIBLE);
		title.setText("Blood Pressure");
		txtCancel.setVisibility(View.GONE);
		title.setVisibility(View.VISIBLE);
		
		serviceHandler = new ServiceHandler(context);
	
		createChartView(150f, 0);
	}
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Clears item clicks and ends any open action mode, so the list returns to non-edit state
		// after coming back.
		listView.setOnItemClickListener(null);
		if(actionMode != null)
		{
			actionMode.finish();
			editMode = false;
		}
		
		Engine.getInstance().setTimerContext(BloodPressureActivity.this);
		// The lock dialog is shown at once only when a PIN is set and Engine's timeOver flag is
		// true.
		if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode))
		{
			if(Engine.getInstance().timeOver)
			{
				Engine.getInstance().immediateStartDialog(context);
			}
			else
			{
				Engine.getInstance().timeOver = false;
			}
		}
		chart.setOnChartValueSelectedListener(this);
		// Data is fetched on every resume, so the list and chart are rebuilt each time the screen
		// returns.
		fetchBloodPressure(startDateFilterCalendar);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	
		MenuItem subItem1 = menu.addSubMenu(info).getItem();
	    subItem1.setIcon(R.drawable.info_gray_48);
		   subItem1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			           
		   // The filter item's title is timesString[currentIndex], so invalidateOptionsMenu in
		   // handleTimeRange redraws it with the current range.
		   MenuItem addItem = menu.add(Menu.NONE, MENU_FILTER, Menu.NONE, timesString[currentIndex]);
		   addItem.setIcon(R.drawable.clock2);
		   addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		   		   
		   MenuItem addItem1 = menu.add(Menu.NONE, MENU_ADD, Menu.NONE, kSave);
		   addItem1.setIcon(R.drawable.add2_1);
		   addItem1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if(item.getItemId() == MENU_ADD)
		{
			Intent addBP = new Intent(BloodPressureActivity.this, AddBloodPressureActivity.class);
			// Request code 1 is the one onActivityResult checks before refetching.
			startActivityForResult(addBP, 1);
		}
		else if(item.getItemId() == MENU_FILTER)
		{
			timeEntry();
		}
		else if(item.getTitle().toString().equalsIgnoreCase(kEdit))
		{
			editMode = true;
			actionMode = startActionMode(customActionMode);
			setItemClickListener(editMode);			
		}
		else if(item.getTitle().toString().equalsIgnoreCase(info))
		{
			// Engine's bpUrl is used when it is non-empty; otherwise a fixed page opens.
			if(!TextUtils.isEmpty(Engine.getInstance().bpUrl))
				openWebView(Engine.getInstance().bpUrl, "Blood Pressure", R.drawable.blood_pressure);
			else
				openWebView("https://www.vitals-portal.example/mobile/bloodpressure.html", "Blood Pressure", R.drawable.blood_pressure);
		}
		else if(item.getTitle().toString().equalsIgnoreCase(kSetting))
		{
			Intent addBPLimitIntent = new Intent(BloodPressureActivity.this, BpLimitsActivity.class);
	   			startActivity(addBPLimitIntent);
		}
		return false;
		
	}
	
 	/**
 	 * Loads readings from startCal, or with a null start when startCal is null, up to slightly
 	 * past now, then fills the chart and list or clears them.
 	 */
 	private void fetchBloodPressure(Calendar startCal)
	{
 		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."));
 		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				listLabel.setVisibility(View.VISIBLE);
				}
		});
 		// When a dependent with a token is selected, that token replaces the user id sent to the
 		// service.
 		if(Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
			user.setUserId(Engine.getInstance().currentDependentData.getToken());
		if(Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
			user.setUserId(Engine.getInstance().currentDependentData.getToken());
 		Calendar endCal = Calendar.getInstance();
 		// The end bound is 100000 ms (100 s) past the current time, so readings stamped up to that
 		// far ahead still fall in range.
 		long endDate = endCal.getTimeInMillis() + 100000;
	
 		// Both date bounds are sent as epoch-millisecond strings.
 		serviceHandler.getVitalList(user.getUserId(), 
 				"1", 
 				startCal == null ? null : "" + startCal.getTimeInMillis(), 
 						String.valueOf(endDate), 
 						new DataListener() {
			
			@Override
			public void onSuccess(Object object) {
				dismissLoading();
				VitalListModel listModel = (VitalListModel)object;
				if(listModel.getVitalsList().size() > 0)
				{
					// The chart is filled from the list in the order the service returned it,
					// before the sort below reorders it for the adapter.
					setChartData(listModel.getVitalsList());
					chart.invalidate();
					Collections.sort(listModel.getVitalsList(), new Comparator<VitalListModel.VitalsList>() {

						@Override
						public int compare(VitalListModel.VitalsList lhs,
								VitalListModel.VitalsList rhs) {
							// Swapping rhs and lhs reverses the natural order of
							// getVitalDateFormat values, so the greatest value comes first.
							return rhs.getVitalDateFormat().compareTo(lhs.getVitalDateFormat());
						}
					});
					
					
					BloodPressureAdapter adapter = new BloodPressureAdapter(BloodPressureActivity.this,R.layout.blood_pressure_item, listModel.getVitalsList());
					listView.setAdapter(adapter);
					listLabel.setVisibility(View.GONE);
					chart.setVisibility(View.VISIBLE);
					
				}
				else
				{
					// With no readings, the list is cleared and the chart is hidden.
					listView.setAdapter(null);
					chart.setVisibility(View.GONE);
				}
				
				
			}
			
			@Override
			public void onFailure(String error) {
				// On failure the list is emptied, the chart hidden and listLabel shown.
				dismissLoading();
				listView.setAdapter(null);
				chart.setVisibility(View.GONE);
				listLabel.setVisibility(View.VISIBLE);
				
			}
		});
 		
	}
 	
 	/**
 	 * Turns readings into three series keyed by day. A reading whose "MMM dd yyyy" date equals the
 	 * formatted date of calendarList.get(j) adds its R, S and D values at x = j. For example, a
 	 * reading on the same day as calendarList.get(3) plots at x = 3. Readings on days not in
 	 * calendarList add nothing, and two readings on one day add two entries at the same x.
 	 */
 	private void setChartData(List<VitalListModel.VitalsList> vitalsList) 
	{
		
		ArrayList<Entry> heartBloodPressure = new ArrayList<Entry>();
		ArrayList<Entry> systolicBloodPressure = new ArrayList<Entry>();
		ArrayList<Entry> diastolicBloodPressure = new ArrayList<Entry>();
		
		
		for(int i = 0; i < vitalsList.size(); i++)
		{
			VitalListModel.VitalsList bean = vitalsList.get(i);
			// Locale.US keeps the month abbreviations the same on both sides of the comparison,
			// whatever the device locale is.
			SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.US);
			// getVitalDate must be an epoch-millisecond string; Long.parseLong throws on anything
			// else, and nothing here catches it.
			Timestamp timestamp = new Timestamp(Long.parseLong(vitalsList.get(i).getVitalDate()));
			String fDate = sdf.format(timestamp);
			
			String data = bean.getVitalData();
			
			// the stored vital data is escaped; restore it to plain JSON
			data = data.replace("\\\\n", "\n");
			
			// Every remaining backslash becomes a double quote, so {\R\:\120\} becomes
			// {"R":"120"}.
			data = data.replace("\\", "\"");
			
			try {
				// A JSONException skips only this reading; NumberFormatException from parseFloat
				// is not caught here.
				JSONObject json = new JSONObject(data);
				for(int j = 0; j < calendarList.size(); j++)
				{
					if(sdf.format(calendarList.get(j).getTime()).equals(fDate))
					{
						heartBloodPressure.add(new Entry(j, Float.parseFloat(json.getString("R"))));
						systolicBloodPressure.add(new Entry(j, Float.parseFloat(json.getString("S"))));
						diastolicBloodPressure.add(new Entry(j, Float.parseFloat(json.getString("D"))));
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// With no matching entries the chart data is left as it was.
		if (heartBloodPressure.size() > 0) 
		{
			// set data
			if (chart.getData() != null &&
					chart.getData().getDataSetCount() > 0) 
			{
				// Indexes 0, 1 and 2 rely on the order heart, systolic, diastolic used when the
				// LineData is first built in the else branch.
				LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
				LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(1);
				LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(2);
				
				set.setValues(heartBloodPressure);
				set1.setValues(systolicBloodPressure);
				set2.setValues(diastolicBloodPressure);
				
				// Both notifications are needed for the chart to recompute its bounds from the new
				// values.
				chart.getData().notifyDataChanged();
				chart.notifyDataSetChanged();
			} 
			else 
			{
				// create a dataset and give it a type
				LineDataSet heartBloodPressureSet = new LineDataSet(heartBloodPressure, "HeartRate");
				heartBloodPressureSet.setAxisDependency(YAxis.AxisDependency.LEFT);
				heartBloodPressureSet.setColor(ColorTemplate.getHoloBlue());
				heartBloodPressureSet.setCircleColor(ColorTemplate.getHoloBlue());
				heartBloodPressureSet.setLineWidth(2f);
				heartBloodPressureSet.setCircleRadius(3f);
				heartBloodPressureSet.setFillAlpha(65);
				heartBloodPressureSet.setFillColor(ColorTemplate.getHoloBlue());
				heartBloodPressureSet.setHighLightColor(ColorTemplate.getHoloBlue());
				heartBloodPressureSet.setDrawCircleHole(true);
				heartBloodPressureSet.setDrawFilled(true);

				
				LineDataSet systolicSet = new LineDataSet(systolicBloodPressure, "Systolic");
				systolicSet.setColor(Color.RED);
				systolicSet.setCircleColor(Color.RED);
				systolicSet.setCircleRadius(3f);
				systolicSet.setFillColor(Color.RED);
				systolicSet.setDrawFilled(true);
				
				LineDataSet diastolicSet = new LineDataSet(diastolicBloodPressure, "Diastolic");
				diastolicSet.setAxisDependency(YAxis.AxisDependency.LEFT);
				diastolicSet.setColor(Color.YELLOW);
				diastolicSet.setCircleColor(Color.YELLOW);
				diastolicSet.setLineWidth(2f);
				diastolicSet.setCircleRadius(3f);
				diastolicSet.setFillAlpha(65);
				diastolicSet.setFillColor(ColorTemplate.getHoloBlue());
				diastolicSet.setHighLightColor(Color.YELLOW);
				diastolicSet.setDrawCircleHole(true);
				diastolicSet.setDrawFilled(true);
				diastolicSet.setCircleColorHole(Color.WHITE);
				
				// create a data object with the datasets
				LineData bloodPressureData = new LineData(heartBloodPressureSet,systolicSet,diastolicSet);
				// Point values are hidden; only the lines, circles and fills are drawn.
				bloodPressureData.setDrawValues(false);

				// set data
				chart.setData(bloodPressureData);
			
			}
		}
		
	}
 	
 	@Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 		
 		// Fetches again only when the add screen started with request code 1 reports RESULT_OK,
 		// using the current filter start.
 		if(requestCode == 1 && resultCode == RESULT_OK)
 		{
 			fetchBloodPressure(startDateFilterCalendar);
 		}
 	}
 	
	@Override
	protected void permission(String clinicid) {}

	@Override
	public void onValueSelected(Entry e, Highlight h) {
	}

	@Override
	public void onNothingSelected() {
	}

	@Override
	protected void handleTimeRange(Calendar startCal) {
		// The menu is invalidated first so the filter item shows the new range title, then data is
		// fetched from the new start.
		invalidateOptionsMenu();
		fetchBloodPressure(startCal);
	}

	@Override
	protected void clinicreaded(String clinicid) {
		
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The timer restarts before the touch is dispatched, on every event including moves.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}

}
