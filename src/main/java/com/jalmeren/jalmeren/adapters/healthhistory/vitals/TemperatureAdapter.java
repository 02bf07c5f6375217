/*
 * Fills one temperature row of a health-history list from a JSON record. getElements looks up the
 * row's text views into a new holder, and setElements writes the reading, unit symbol, note, user
 * and date into them. The "T" reading is shown in Celsius or Fahrenheit according to Engine's ms
 * value and the record's "U" flag, and is converted between scales when they differ. Date output
 * goes through the inherited timestamp, calendar and formatter fields, so each call overwrites
 * them.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.TemperatureViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TemperatureAdapter extends BaseAdapter {

	public TemperatureAdapter(Activity context, int rowViewResourceId,
			List<VitalListModel.VitalsList> list) {

		super(context, rowViewResourceId, list);

	}

	
	@Override
	public void setElements(View view , JSONObject object)
	{
	
		TemperatureViewHolderAdapter viewHolder = new TemperatureViewHolderAdapter();
		viewHolder = (TemperatureViewHolderAdapter) this.getElements(view);
		try {

			// A missing "T" key throws JSONException into the outer catch before any field is set;
			// an empty value shows as 0.0.
			if(object.getString("T").equals("")) {
				viewHolder.temperature.setText("0.0");
			} else {
				viewHolder.temperature.setText((object.getString("T")));
			}
			if(object.getString("U").equals("1"))
				viewHolder.measuringSystem.setText(R.string.celsius_symbol);
			else
				viewHolder.measuringSystem.setText(R.string.fahrenheit_symbol);
			String tempValue = object.getString("T").equals("") ? "0.0" : object.getString("T");
			// When ms is "1" the row is shown in Celsius: a record with U "1" goes through
			// convertFahrenheitToCelcius and round, e.g. 98.6 gives (98.6 - 32) * 5 / 9 = 37.0,
			// while other U values are shown unchanged.
			if(!TextUtils.isEmpty(Engine.getInstance().ms) && Engine.getInstance().ms.equals("1")){
				if(object.getString("U").equals("1"))
					viewHolder.temperature.setText(""+round(Float.valueOf(convertFahrenheitToCelcius(Float.parseFloat(tempValue) )),1));
				else 
					viewHolder.temperature.setText((tempValue));
				viewHolder.measuringSystem.setText(R.string.celsius_symbol);
			 }else{

				// Otherwise the row is shown in Fahrenheit: U "1" keeps the value and other values
				// are converted, e.g. 37 gives 37 * 9 / 5 + 32 = 98.6, and "##.#" prints a whole
				// result such as 212.0 as "212".
				if(object.getString("U").equals("1"))
					viewHolder.temperature.setText((tempValue));
				else{
					 String vitalValue =""+new DecimalFormat("##.#").format(convertCelciusToFahrenheit(Float.parseFloat(tempValue ) ));
					viewHolder.temperature.setText(vitalValue);
				}
				viewHolder.measuringSystem.setText(R.string.fahrenheit_symbol);
			 }
			// A missing "N" key throws JSONException, and the outer catch then skips the user
			// and date fields. A note that cannot be URL-decoded (a "%" saved by the older form)
			// is shown as saved.
			viewHolder.note.setText(decodeNote(object.getString("N")));
			
			if(object.has("P")) {
				viewHolder.txtUser.setText(object.getString("P"));
			}
			// vitalDate holds epoch milliseconds; the Timestamp's text form is parsed with
			// dateFormatter and then reformatted with dateFormatter2.
			vitalTmstamp = new Timestamp(Long.parseLong(object.getString("vitalDate")));
			try {
				viewHolderCalendar.setTime(dateFormatter.parse(""+vitalTmstamp));
				viewHolder.date.setText(dateFormatter2.format(viewHolderCalendar.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
				// Fallback when parsing fails: %TD %TT prints month/day/two-digit year and 24-hour
				// time.
				viewHolder.date.setText(String.format("%1$TD %1$TT", new Timestamp(Long.parseLong(object.getString("vitalDate")))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	
	
	@Override
	public ViewHolderAdapter getElements(View view ) {
		final TemperatureViewHolderAdapter viewHolderAdapter = new TemperatureViewHolderAdapter();
		
		viewHolderAdapter.temperature = (TextView) view.findViewById(R.id.temperature);
		viewHolderAdapter.measuringSystem = (TextView) view.findViewById(R.id.measuringSystem);
		viewHolderAdapter.date = (TextView) view.findViewById(R.id.date);
		viewHolderAdapter.note = (TextView) view.findViewById(R.id.note);
		viewHolderAdapter.txtUser = (TextView) view.findViewById(R.id.txtUser);

		return viewHolderAdapter;
	}
	


	
	/**
	 * Rounds by scaling: with decimal 1 the factor is 10, so 36.96 becomes Math.round(369.6) =
	 * 370, and 370 / 10f = 37.0.
	 */
	private Float round(Float d, int decimal) {

		int factor = (int) Math.pow(10.0, decimal);
		return Math.round(d * factor) / (float)factor;
		}
	
	private float convertCelciusToFahrenheit(float celcius) {
		return celcius * 9.0f / 5.0f + 32.0f;
	}
	
	
	private float convertFahrenheitToCelcius(float Fahrenheit){
		return (Fahrenheit - 32.0f) * 5.0f / 9.0f;
	}
	

}
