/*
 * Fills one row of the blood glucose history list. setElements picks the display unit, first from
 * Engine's glucoseMetric and then from isMetric(). When the record's "U" differs from that unit,
 * it converts "V" between mg/dL and mmol/L with the factor 18.15. It then fills the meal, note,
 * source, insulin warning and date. setColorByRate runs last and colors the volume from the text
 * just written. A JSONException from a required key stops the row at that point.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.BloodGlucoseViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodGlucoseAdapter extends BaseAdapter {
	Activity activity;

	public BloodGlucoseAdapter(Activity activity, int resource, List<VitalListModel.VitalsList> VitalsLists) {
		super(activity, resource, VitalsLists);
		this.setActivity(activity);
	}

	public void setActivity(Activity activity){
		this.activity=activity;
	}

	public Activity getActivity(){
		return activity;
	}

	// Labels for BloodGlucose data
	String[] arrMeal1 = new String[] { "Skipped Meal", "Before Breakfast", "After Breakfast", "Before Lunch", "After Lunch", "Before Dinner", "After Dinner", "Before Bedtime" };
	/**
	 * arrMeal2 holds the stored meal codes and arrMeal1 the label at the same index, so both
	 * arrays must keep the same length and order: "AL" at index 4 shows "After Lunch".
	 */
	String[] arrMeal2 = new String[] { "SM", "BB", "AB", "BL", "AL", "BD", "AD", "BX" };

    @Override
	public void setElements(View vi, JSONObject jsonVitalistData) {
		BloodGlucoseViewHolderAdapter bloodGlucoseViewHolderAdapter = new BloodGlucoseViewHolderAdapter();
		bloodGlucoseViewHolderAdapter = (BloodGlucoseViewHolderAdapter) getElements(vi);
		boolean isMetric;

		// glucoseMetric 0 forces mg/dL and 1 forces mmol/L. Any other value, including -1, falls
		// back to isMetric().
		if (Engine.getInstance().glucoseMetric != -1 && Engine.getInstance().glucoseMetric == 0)
			isMetric = false;
		else if (Engine.getInstance().glucoseMetric != -1 && Engine.getInstance().glucoseMetric == 1)
			isMetric = true;
		else
			isMetric = isMetric();

		try {
			// If system is metric then convert only if original data is in US otherwise display metric data
			if (isMetric) {
				if (jsonVitalistData.getString("U").equals("mmol/L")) {
					// An empty "V" is read as "0". A value already stored in mmol/L is only
					// formatted to two decimals, so "5.5" shows "5.50".
					String oldVoluem = !TextUtils.isEmpty(jsonVitalistData.getString("V"))? jsonVitalistData.getString("V") :"0";
					bloodGlucoseViewHolderAdapter.volume.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(oldVoluem)));
					bloodGlucoseViewHolderAdapter.unit.setText(jsonVitalistData.getString("U"));
				} else {
					// Only existing option in US
					bloodGlucoseViewHolderAdapter.unit.setText("mmol/L");

					String oldVoluem = !TextUtils.isEmpty(jsonVitalistData.getString("V"))? jsonVitalistData.getString("V") :"0";
					// Converts mg/dL to mmol/L: "180" gives 180 / 18.15 = 9.917..., shown as
					// "9.92".
					oldVoluem = String.format(Locale.getDefault(), "%.2f", (float) (Float.parseFloat(oldVoluem) / 18.15));
					bloodGlucoseViewHolderAdapter.volume.setText(oldVoluem);
				}
			} else {
				if (jsonVitalistData.getString("U").equals("mg/dL")) {
					String oldVoluem = !TextUtils.isEmpty(jsonVitalistData.getString("V"))? jsonVitalistData.getString("V") :"0";
					// mg/dL is shown without decimals by cutting the two-decimal text at the dot:
					// "120.7" becomes "120.70" and then "120". In a locale whose decimal separator
					// is a comma there is no dot, so all of "120,70" stays.
					bloodGlucoseViewHolderAdapter.volume.setText(String.format(Locale.getDefault(), "%.2f", Float.parseFloat(oldVoluem)).split("\\.")[0]);
					bloodGlucoseViewHolderAdapter.unit.setText(jsonVitalistData.getString("U"));
				} else {
					bloodGlucoseViewHolderAdapter.unit.setText("mg/dL");

					String oldVoluem = !TextUtils.isEmpty(jsonVitalistData.getString("V"))? jsonVitalistData.getString("V") :"0";

					// Converts mmol/L to mg/dL: "6.0" gives 6.0 × 18.15 = 108.9, formatted as
					// "108.90" and cut to "108".
					oldVoluem = String.format(Locale.getDefault(), "%.2f", (float) (Float.parseFloat(oldVoluem) * 18.15)).split("\\.")[0];

					System.out.println(oldVoluem);

					bloodGlucoseViewHolderAdapter.volume.setText(oldVoluem);
				}
			}

			try {
				// An unknown meal code makes indexOf return -1, and the array access throws. That
				// exception is caught below, and the note on the next line is skipped along with
				// it.
				bloodGlucoseViewHolderAdapter.meal.setText(arrMeal1[Arrays.asList(arrMeal2).indexOf(jsonVitalistData.getString("meal"))]);
				bloodGlucoseViewHolderAdapter.note.setText(decodeNote(jsonVitalistData.getString("N")));
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (jsonVitalistData.has("P")) {
				bloodGlucoseViewHolderAdapter.txtUser.setText(jsonVitalistData.getString("P"));
			}

			// "insulin" must be present. Only "true", in any case, shows the warning, again on a
			// reused row; anything else hides the view.
			if (Boolean.parseBoolean(jsonVitalistData.getString("insulin"))) {
				bloodGlucoseViewHolderAdapter.insulin.setText("Too much Insulin");
				bloodGlucoseViewHolderAdapter.insulin.setVisibility(View.VISIBLE);
			} else {
				bloodGlucoseViewHolderAdapter.insulin.setVisibility(View.GONE);
			}

			// vitalDate must hold epoch milliseconds. The Timestamp's text form is parsed with
			// dateFormatter into the shared viewHolderCalendar and written out with
			// dateFormatter2. On a ParseException the fallback prints MM/dd/yy HH:mm:ss.
			vitalTmstamp = new Timestamp(Long.parseLong(jsonVitalistData.getString("vitalDate")));

			try {
				viewHolderCalendar.setTime(Objects.requireNonNull(dateFormatter.parse("" + vitalTmstamp)));
				bloodGlucoseViewHolderAdapter.date.setText(dateFormatter2.format(viewHolderCalendar.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
				bloodGlucoseViewHolderAdapter.date.setText(String.format(Locale.getDefault(), "%1$TD %1$TT", new Timestamp(Long.parseLong(jsonVitalistData.getString("vitalDate")))));
			}

			// This must come after the volume text is set, because the color is chosen from the
			// displayed text and not from "V".
			setColorByRate(bloodGlucoseViewHolderAdapter, isMetric);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ViewHolderAdapter getElements(View vi) {
		BloodGlucoseViewHolderAdapter bloodGlucoseViewHolderAdapter = new BloodGlucoseViewHolderAdapter();
		bloodGlucoseViewHolderAdapter.deleteButton = (Button) vi.findViewById(R.id.deleteButton);
		bloodGlucoseViewHolderAdapter.txtUser = (TextView) vi.findViewById(R.id.txtUser);
		bloodGlucoseViewHolderAdapter.meal = (TextView) vi.findViewById(R.id.txtMeal);
		bloodGlucoseViewHolderAdapter.unit = (TextView) vi.findViewById(R.id.txtUnit);
		bloodGlucoseViewHolderAdapter.volume = (TextView) vi.findViewById(R.id.txtVolume);
		bloodGlucoseViewHolderAdapter.insulin = (TextView) vi.findViewById(R.id.txtInsulin);
		bloodGlucoseViewHolderAdapter.date = (TextView) vi.findViewById(R.id.txtDate);
		bloodGlucoseViewHolderAdapter.note = (TextView) vi.findViewById(R.id.txtNote);
		return bloodGlucoseViewHolderAdapter;
	}

	/**
	 * Colors the displayed glucose volume: red when high, green when normal,
	 * yellow in between. Thresholds depend on whether the value is shown in
	 * mmol/L (metric) or mg/dL.
	 */
	private void setColorByRate(BloodGlucoseViewHolderAdapter holderAdapter, boolean isMetric) {

		// Commas become dots because the volume was formatted with the default locale; "9,92" then
		// parses as 9.92.
		String volume = holderAdapter.volume.getText().toString().replaceAll(",", ".");

		float iVolume = Float.parseFloat(volume);

		if (isMetric) {
			Log.d("iVolume DEBUG", ""+iVolume);

			// For mmol/L, above 11 is dark red, below 7.7 is green and 7.7 to 11 is yellow, so
			// 9.92 is yellow.
			if (iVolume > 11)
				holderAdapter.volume.setTextColor(Color.rgb(156,6,6));
			else if (iVolume < 7.7)
				holderAdapter.volume.setTextColor(Color.rgb(21,139,21));
			else
				holderAdapter.volume.setTextColor(Color.rgb(255,220,114));
		} else {
			// For mg/dL, above 199 is dark red, below 140 is green and 140 to 199 is yellow, so
			// "108" is green.
			if (iVolume > 199)
				holderAdapter.volume.setTextColor(Color.rgb(156,6,6));
			else if (iVolume < 140)
				holderAdapter.volume.setTextColor(Color.rgb(21,139,21));
			else
				holderAdapter.volume.setTextColor(Color.rgb(255,220,114));
		}
	}	
}
