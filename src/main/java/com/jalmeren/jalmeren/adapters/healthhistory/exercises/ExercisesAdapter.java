/*
 * Fills one row of the exercise history list from one record's JSON fields. setElements gets a
 * holder of the row's text views from getElements and writes the exercise, calories, duration,
 * notes, source, steps, distance and date into them. Each optional part is set to View.GONE or
 * View.VISIBLE on every call, so a reused row gets its visibility reset. Distance units follow the
 * isMetric() of the ExerciseActivity that hosts the adapter. A JSONException stops filling the row
 * at the key that failed.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.exercises;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.healthhistory.exercises.ExerciseActivity;
import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.exercises.ExercisesViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesAdapter extends BaseAdapter  {

	public ExercisesAdapter(Activity activity, int resource,
			List<VitalListModel.VitalsList> VitalsLists) {
		super(activity, resource, VitalsLists);
	}

	@Override
	public void setElements(View vi, JSONObject jsonVitalistData) {
		ExercisesViewHolderAdapter holderAdapter = new ExercisesViewHolderAdapter();
		holderAdapter = (ExercisesViewHolderAdapter) getElements(vi);
		// The adapter's context must be an ExerciseActivity; its isMetric() picks kilometres or
		// miles for the distance below.
		ExerciseActivity activity = (ExerciseActivity) this.context;
		try {
			holderAdapter.exercise.setText(jsonVitalistData.has("E")?jsonVitalistData.getString("E"):"");
			holderAdapter.calories.setText(jsonVitalistData.has("C")?jsonVitalistData.getString("C"):"");
			// "T" is a duration in minutes, split into whole hours and the minutes left over: T =
			// 95 gives "1" and "35". The blocks below decide which of the two parts stay visible.
			holderAdapter.hours.setText(jsonVitalistData.has("T")?(""+Integer.parseInt(jsonVitalistData.getString("T")) /60):"");
			holderAdapter.mins.setText(jsonVitalistData.has("T")?(""+Integer.parseInt(jsonVitalistData.getString("T")) %60):"");
			holderAdapter.notes.setText(jsonVitalistData.has("N")?jsonVitalistData.getString("N"):"");
            // A record without "T" counts as zero here, so its hour and minute parts are
            // hidden and the rest of the row is still filled.
            if (Integer.parseInt(jsonVitalistData.optString("T", "0")) /60 != 0) {
            	holderAdapter.hours.setText(""+Integer.parseInt(jsonVitalistData.getString("T")) /60);
            	holderAdapter.hours.setVisibility(View.VISIBLE);
                holderAdapter.hrLabel.setVisibility(View.VISIBLE);
            } else {
            	holderAdapter.hours.setVisibility(View.GONE);
                holderAdapter.hrLabel.setVisibility(View.GONE);
            }

            // T = 120 gives 120 % 60 = 0, so the minutes and their label are hidden while the
            // hours show "2".
            if (Integer.parseInt(jsonVitalistData.optString("T", "0")) %60 != 0) {
                holderAdapter.mins.setText(""+Integer.parseInt(jsonVitalistData.getString("T")) %60);
                holderAdapter.mins.setVisibility(View.VISIBLE);
                holderAdapter.minLabel.setVisibility(View.VISIBLE);
            } else {
                holderAdapter.mins.setVisibility(View.GONE);
                holderAdapter.minLabel.setVisibility(View.GONE);
            }
			if(jsonVitalistData.has("P")){
				holderAdapter.userEntered.setText(jsonVitalistData.getString("P"));
			}else{
				holderAdapter.userEntered.setText(Engine.getInstance().getLocalizedString("kManualEntry", "Manual Entry"));
			}
			// Steps show only when the value is not "0" and not empty; "S" = "4200" gives "4200
			// Steps".
			if (jsonVitalistData.has("S") && !jsonVitalistData.getString("S").equalsIgnoreCase("0") && !jsonVitalistData.getString("S").equalsIgnoreCase("")) {
				holderAdapter.numberOfSteps.setText(jsonVitalistData.getString("S")+" Steps");
				holderAdapter.numberOfSteps.setVisibility(View.VISIBLE);
			} else {
				holderAdapter.numberOfSteps.setVisibility(View.GONE);
			}
			if (jsonVitalistData.has("D") && !jsonVitalistData.getString("D").equalsIgnoreCase("0") && !jsonVitalistData.getString("D").equalsIgnoreCase("") && !jsonVitalistData.getString("D").equalsIgnoreCase("0.0")) {
				// Distance is hidden for "0", "0.0" or empty. In metric it is shown as stored with
				// " Km". Otherwise it is divided by 1.6 and labelled in miles, so "8" gives 8 /
				// 1.6 = "5.0 Miles".
				float dis = Float.parseFloat(jsonVitalistData.getString("D"));
				float distance = (float) (!activity.isMetric() ? dis/1.6 : dis);
				holderAdapter.distance.setText(String.format("%.1f", distance)+(activity.isMetric() ? " Km" : " Miles"));
				holderAdapter.distance.setVisibility(View.VISIBLE);
			} else {
				holderAdapter.distance.setVisibility(View.GONE);
			}
			// vitalDate must hold epoch milliseconds. The Timestamp's text form is parsed by
			// dateFormatter into the shared viewHolderCalendar and written out by dateFormatter2.
			// If that parse fails, the fallback prints the same instant as MM/dd/yy HH:mm:ss.
			// vitalTmstamp and viewHolderCalendar are adapter fields that are overwritten for each
			// row.
			vitalTmstamp = new Timestamp(Long.parseLong(jsonVitalistData.getString("vitalDate")));
			try {
				viewHolderCalendar.setTime(dateFormatter.parse(""+vitalTmstamp));
				holderAdapter.date.setText(dateFormatter2.format(viewHolderCalendar.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
				holderAdapter.date.setText(String.format("%1$TD %1$TT",  new Timestamp(Long.parseLong(jsonVitalistData.getString("vitalDate")))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	public ViewHolderAdapter getElements(View vi) {
		// Looks up each row view by id and returns a new holder on every call. If the row layout
		// lacks one of these ids, that holder field is null.
		ExercisesViewHolderAdapter holderAdapter = new ExercisesViewHolderAdapter();
		holderAdapter.exercise = (TextView) vi.findViewById(R.id.exercise);
		holderAdapter.calories = (TextView) vi.findViewById(R.id.calories);
		holderAdapter.hours = (TextView) vi.findViewById(R.id.hours);
		holderAdapter.mins = (TextView) vi.findViewById(R.id.mins);
		holderAdapter.date = (TextView) vi.findViewById(R.id.date);
		holderAdapter.notes = (TextView) vi.findViewById(R.id.notes);
		holderAdapter.userEntered = (TextView) vi.findViewById(R.id.userEntered);
		holderAdapter.hrLabel = (TextView) vi.findViewById(R.id.hrLabel);
		holderAdapter.minLabel = (TextView) vi.findViewById(R.id.minLabel);
		holderAdapter.distance = (TextView) vi.findViewById(R.id.distance);
		holderAdapter.numberOfSteps = (TextView) vi.findViewById(R.id.numberOfSteps);
		return holderAdapter;
	}

}
