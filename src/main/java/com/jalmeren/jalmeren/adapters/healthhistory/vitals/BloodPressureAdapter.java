/*
 * Fills one row of the blood pressure history list. setElements gets a holder of the row's views
 * from getElements and writes the "S", "D" and "R" readings, the optional note, a source line, the
 * regular or irregular flag and the formatted date. It then colors the two pressures through
 * setColorByRate, which reads them back from the views. "D", "S", "R", "N", "RH" and "vitalDate"
 * are required; if one is missing, a JSONException stops the row at that key.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.BloodPressureViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodPressureAdapter extends BaseAdapter {

	public BloodPressureAdapter(Activity activity, int resource, List<VitalListModel.VitalsList> VitalsLists) {
		super(activity, resource, VitalsLists);
	}

	@Override
	public void setElements(View vi, JSONObject jsonVitalistData) {
		BloodPressureViewHolderAdapter bloodPressureViewHolderAdapter;
		bloodPressureViewHolderAdapter = (BloodPressureViewHolderAdapter) getElements(vi);
		try {

			bloodPressureViewHolderAdapter.diastolic.setText(jsonVitalistData.getString("D"));
			bloodPressureViewHolderAdapter.systolic.setText(jsonVitalistData.getString("S"));
			bloodPressureViewHolderAdapter.rate.setText(jsonVitalistData.getString("R"));

			// An empty note hides both the note and the view above it, so no blank gap is
			// left; a note shows both again on a reused row. A note that cannot be URL-decoded,
			// such as "took 50% of the dose" from the older form, is shown as saved.
			if (!TextUtils.isEmpty(jsonVitalistData.getString("N"))) {
				bloodPressureViewHolderAdapter.note.setText(decodeNote(jsonVitalistData.getString("N")));
				bloodPressureViewHolderAdapter.note.setVisibility(View.VISIBLE);
				bloodPressureViewHolderAdapter.aboveNote.setVisibility(View.VISIBLE);
			} else {
				bloodPressureViewHolderAdapter.note.setVisibility(View.GONE);
				bloodPressureViewHolderAdapter.aboveNote.setVisibility(View.GONE);
			}

			// Looks for a "P" key in the record's JSON text. With it, the source is black, and the
			// localized "Manual" is appended after " - " when "M" is "1": a "P" of "X" shows "X -
			// Manual". Without it, the localized manual-entry text is set in blue.
			if (jsonVitalistData.toString().indexOf("\"P\":") != -1) {
				bloodPressureViewHolderAdapter.userEntered.setTextColor(Color.BLACK);
				if (jsonVitalistData.has("M") && jsonVitalistData.getString("M").equals("1"))
					bloodPressureViewHolderAdapter.userEntered.setText(jsonVitalistData.getString("P") + " - " + Engine.getInstance().getLocalizedString("kManual", "Manual"));
				else
					bloodPressureViewHolderAdapter.userEntered.setText(jsonVitalistData.getString("P"));
			} else {
				bloodPressureViewHolderAdapter.userEntered.setText(Engine.getInstance().getLocalizedString("kManuallyEnteredUser", "Manually entered by user"));
				bloodPressureViewHolderAdapter.userEntered.setTextColor(Color.rgb(38,38,200));
			}

			// "RH" equal to "0" sets the regular text in green; other values the irregular text in red.
			if (jsonVitalistData.getString("RH").equals("0")) {
				bloodPressureViewHolderAdapter.irregular.setText("Regular");
				bloodPressureViewHolderAdapter.irregular.setTextColor(ContextCompat.getColor(context, R.color.green));
			} else {
				bloodPressureViewHolderAdapter.irregular.setText(R.string.irregular);
				bloodPressureViewHolderAdapter.irregular.setTextColor(ContextCompat.getColor(context, R.color.red));
			}

			// vitalDate must hold epoch milliseconds. Its Timestamp text is parsed into the shared
			// viewHolderCalendar and reformatted by dateFormatter2, and falls back to MM/dd/yy
			// HH:mm:ss on a ParseException.
			vitalTmstamp = new Timestamp(Long.parseLong(jsonVitalistData.getString("vitalDate")));
			try {
				viewHolderCalendar.setTime(Objects.requireNonNull(dateFormatter.parse("" + vitalTmstamp)));
				bloodPressureViewHolderAdapter.date.setText(dateFormatter2.format(viewHolderCalendar.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
				bloodPressureViewHolderAdapter.date.setText(String.format("%1$TD %1$TT", new Timestamp(Long.parseLong(jsonVitalistData.getString("vitalDate")))));
			}

			// This must run after systolic and diastolic are set, since it parses them back from
			// the views. Text that is not a number leaves the colors as they are.
			setColorByRate(bloodPressureViewHolderAdapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ViewHolderAdapter getElements(View vi) {
		// Each call looks up the views by id and returns a new holder. aboveNote is kept as a
		// plain View because only its visibility changes.
		BloodPressureViewHolderAdapter bloodPressureViewHolderAdapter = new BloodPressureViewHolderAdapter();
		bloodPressureViewHolderAdapter.systolic = (TextView) vi.findViewById(R.id.systolic);
		bloodPressureViewHolderAdapter.diastolic = (TextView) vi.findViewById(R.id.diastolic);
		bloodPressureViewHolderAdapter.rate = (TextView) vi.findViewById(R.id.rate);
		bloodPressureViewHolderAdapter.date = (TextView) vi.findViewById(R.id.date);
		bloodPressureViewHolderAdapter.note = (TextView) vi.findViewById(R.id.note);
		bloodPressureViewHolderAdapter.irregular = (TextView) vi.findViewById(R.id.irregular);

		bloodPressureViewHolderAdapter.userEntered = (TextView) vi.findViewById(R.id.userName);
		bloodPressureViewHolderAdapter.aboveNote = vi.findViewById(R.id.aboveNote);
		return bloodPressureViewHolderAdapter;
	}	
	
	/*
	 * Set color for systolic and diastolic values:
	 * red when high, green when normal, orange in between.
	 */	
	private void setColorByRate(BloodPressureViewHolderAdapter holderAdapter) {
		
		double systolic;
		double diastolic;
		try {
			systolic = Double.parseDouble(holderAdapter.systolic.getText().toString());
			diastolic = Double.parseDouble(holderAdapter.diastolic.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}

		// Systolic above 140 is red, below 121 is green and 121 to 140 is orange, so 130 is orange
		// and 141 is red.
		if (systolic > 140)
			holderAdapter.systolic.setTextColor(Color.RED);
		else if (systolic < 121)
			holderAdapter.systolic.setTextColor(Color.rgb(21,139,21));
		else
			holderAdapter.systolic.setTextColor(Color.rgb(254,172,10));

		// Diastolic above 90 is red, below 81 is green and 81 to 90 is orange, so 78 is green and
		// 85 is orange.
		if (diastolic > 90)
			holderAdapter.diastolic.setTextColor(Color.RED);
		else if (diastolic < 81)
			holderAdapter.diastolic.setTextColor(Color.rgb(21,139,21));
		else
			holderAdapter.diastolic.setTextColor(Color.rgb(254,172,10));
	}
}
