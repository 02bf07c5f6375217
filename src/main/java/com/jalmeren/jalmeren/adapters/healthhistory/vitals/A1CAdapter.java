/*
 * Fills one row of the A1C history list. setElements gets a holder of the row's views from
 * getElements and writes the "A" value with a color for its range, the "P" source, the decoded
 * note and the formatted "vitalDate". If "A", "N" or "vitalDate" is missing, a JSONException ends
 * filling the row at that key.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.A1CViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class A1CAdapter extends BaseAdapter {

	public A1CAdapter(Activity activity, int resource, List<VitalListModel.VitalsList> VitalsLists) {
		super(activity, resource, VitalsLists);
	}

	@Override
	public void setElements(View vi, JSONObject jsonVitalistData) {
		A1CViewHolderAdapter a1CViewHolderAdapter = new A1CViewHolderAdapter();
		a1CViewHolderAdapter = (A1CViewHolderAdapter) getElements(vi);
		try {

			a1CViewHolderAdapter.a1c.setText(jsonVitalistData.getString("A"));

            // "A" is parsed on its own, so text that is not a number only leaves value at 0, which
            // colors it green, instead of stopping the row.
            double value = 0;
            try {
                value = Float.parseFloat(jsonVitalistData.getString("A"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 5.6 and below is green, values such as 6.0 are yellow, and 6.5 and above is red.
            if (value <= 5.6)
				a1CViewHolderAdapter.a1c.setTextColor(Color.rgb(0, 128, 0));
			else if (value > 5.6 && value < 6.5)
				a1CViewHolderAdapter.a1c.setTextColor(Color.rgb(255, 204, 51));
			else
				a1CViewHolderAdapter.a1c.setTextColor(Color.RED);

			if (jsonVitalistData.has("P"))
				a1CViewHolderAdapter.txtUser.setText(jsonVitalistData.getString("P"));

			// The note is decoded as URL-encoded text: "+" becomes a space and %XX sequences
			// UTF-8 characters. A note that cannot be decoded (a "%" saved by the older form) is
			// shown as saved.
			a1CViewHolderAdapter.note.setText(decodeNote(jsonVitalistData.getString("N")));


			// vitalDate must hold epoch milliseconds. Its Timestamp text is re-parsed and
			// reformatted through the adapter's shared calendar and formatters, and falls back to
			// MM/dd/yy HH:mm:ss when parsing fails.
			vitalTmstamp = new Timestamp(Long.parseLong(jsonVitalistData.getString("vitalDate")));
			try {
				viewHolderCalendar.setTime(dateFormatter.parse(""+vitalTmstamp));
				a1CViewHolderAdapter.date.setText(dateFormatter2.format(viewHolderCalendar.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
				a1CViewHolderAdapter.date.setText(String.format("%1$TD %1$TT",  new Timestamp(Long.parseLong(jsonVitalistData.getString("vitalDate")))));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ViewHolderAdapter getElements(View vi) {
		A1CViewHolderAdapter a1CViewHolderAdapter = new A1CViewHolderAdapter();
		a1CViewHolderAdapter.a1c = (TextView) vi.findViewById(R.id.a1c);
		a1CViewHolderAdapter.note = (TextView) vi.findViewById(R.id.note);
		a1CViewHolderAdapter.date = (TextView) vi.findViewById(R.id.txtDate);
		a1CViewHolderAdapter.txtUser = (TextView) vi.findViewById(R.id.txtUser);
		return a1CViewHolderAdapter;
	}
}
