/*
 * Fills one weight row of a health-history list from a JSON record with weight "W", unit "U", BMI
 * "B", optional person "P" and vitalDate. setElements normalises the BMI to one decimal with a
 * dot, colours it through setBMIColor, and marks the entry source with an icon and text colour. It
 * then shows the weight in kg or lbs according to the inherited isMetric(), converting through
 * UtilsLogicCalculation when the record's unit differs. Date formatting matches the temperature
 * rows and uses the same inherited fields.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.WeightBMIViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.UtilsLogicCalculation;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightBMIAdapter extends BaseAdapter {

	public WeightBMIAdapter(Activity context, int rowViewResourceId,
			List<VitalListModel.VitalsList> list) {

		super(context, rowViewResourceId, list);

	}

	/**
	 * True when Double.parseDouble accepts the text; a comma decimal such as "22,5" is rejected,
	 * so callers swap commas first.
	 */
	private boolean isNumeric(final String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (final NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void setElements(View view, JSONObject object) {
		@SuppressWarnings("unused")
		final WeightBMIViewHolderAdapter viewHolder = new WeightBMIViewHolderAdapter();
		final WeightBMIViewHolderAdapter viewHolderAdapter = (WeightBMIViewHolderAdapter) this.getElements(view);
		try {
			final String weight = object.getString("W");
			viewHolderAdapter.weight.setText(isMetric() ?
					"" + UtilsLogicCalculation.convertWeightFromMetricToUs(weight) : weight);
			viewHolderAdapter.unit.setText(object.getString("U"));

			String bmi = object.getString("B");
			// Comma decimals are accepted only for kg records: U "kg" with B "22,5" is checked as
			// "22.5". Any BMI still unparseable becomes "0.0", so Float.parseFloat below only sees
			// text that parseDouble already accepted.
			if (!isNumeric(object.getString("U").equalsIgnoreCase("kg") ? bmi.replace(",", ".") : bmi)) {
				bmi = "0.0";
			}
			final DecimalFormat df = new DecimalFormat("0.0");
			float fbmi;
			if (object.getString("U").equalsIgnoreCase("kg")) {
				if (!bmi.contains(",")) {
					fbmi = Float.parseFloat(bmi);
				} else {
					fbmi = Float.parseFloat(bmi.replace(",", "."));
				}
			} else {
				fbmi = Float.parseFloat(bmi);
			}
			if (object.has("P")) {
				viewHolderAdapter.txtUser.setText(object.getString("P"));
			}

			// DecimalFormat uses the default locale and may print a comma, which is swapped for a
			// dot so setBMIColor can parse the text; e.g. 22.46 becomes "22.5".
			String fbmi1 = df.format(fbmi);

			if (fbmi1.contains(",")) {
				fbmi1 = fbmi1.replace(",", ".");
			}

			viewHolderAdapter.bmi.setText(fbmi1.contains(",") ? fbmi1.replace(
					",", ".") : fbmi1);

			setBMIColor(viewHolderAdapter, fbmi1);
			// Detects a "P" key by searching the serialized JSON. With the key, the person's name
			// is shown in green with the scale icon; without it, "User Entered" is shown in dark
			// red with the scales icon.
			if (object.toString().contains("\"P\":")) {
				viewHolderAdapter.txtUser.setText(object.getString("P"));
				Drawable manual = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.scale, null);
				viewHolderAdapter.userEnteredImage.setImageDrawable(manual);
				viewHolderAdapter.txtUser.setTextColor(Color.rgb(0, 128, 0));
			}
			else {
				viewHolderAdapter.txtUser.setText("User Entered");
				Drawable manual = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.scales, null);

				viewHolderAdapter.userEnteredImage.setImageDrawable(manual);
				viewHolderAdapter.txtUser.setTextColor(Color.rgb(128, 0, 0));
			}
			// Final weight text: with isMetric() true, kg records print with one decimal and other
			// units are converted to kg. Otherwise lbs records print as stored and other units are
			// converted to lbs, and the unit label is changed to match.
			if (isMetric()) {
				if (object.getString("U").equalsIgnoreCase("kg")) {
					final double value = Double.parseDouble(object.getString("W"));
					String value_1 = String.format("%.1f", value);
					if (value_1.contains(",")) {
						value_1 = value_1.replace(",", ".");
					}
					viewHolderAdapter.weight.setText(value_1.contains(",") ? value_1.replace(
							",", ".") : value_1);
					viewHolderAdapter.unit.setText(object.getString("U"));
				} else {
					viewHolderAdapter.unit.setText("kg");
					String value = String.valueOf(UtilsLogicCalculation.convertWeightFromUsToMetric(object.getString("W")));
					if (value.contains(",")) {
						value = value.replace(",", ".");
					}
					viewHolderAdapter.weight.setText(value.contains(",") ?
							value.replace(
									",", ".") : value);
				}

			} else {
				if (object.getString("U").equalsIgnoreCase("lbs")) {
					viewHolderAdapter.weight.setText(object.getString("W"));
					viewHolderAdapter.unit.setText(object.getString("U"));
				} else {
					viewHolderAdapter.unit.setText("lbs");
					viewHolderAdapter.weight.setText("" + UtilsLogicCalculation.convertWeightFromMetricToUs(object.getString("W")));
				}

			}
			vitalTmstamp = new Timestamp(Long.parseLong(object.getString("vitalDate")));
			try {
				// requireNonNull turns a null parse result into a NullPointerException instead of
				// passing null to setTime; a ParseException falls back to the %TD %TT format.
				viewHolderCalendar.setTime(Objects.requireNonNull(dateFormatter.parse("" + vitalTmstamp)));
				viewHolderAdapter.date.setText(dateFormatter2.format(viewHolderCalendar.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
				viewHolderAdapter.date.setText(String.format("%1$TD %1$TT", new Timestamp(Long.parseLong(object.getString("vitalDate")))));
			}
		} catch (final JSONException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Builds a new holder by looking up all six row views; setElements needs each of these ids to
	 * be present in the row layout.
	 */
	@Override
	public ViewHolderAdapter getElements(View view) {
		final WeightBMIViewHolderAdapter viewHolderAdapter = new WeightBMIViewHolderAdapter();

		viewHolderAdapter.weight = (TextView) view
				.findViewById(R.id.weight);
		viewHolderAdapter.unit = (TextView) view.findViewById(R.id.unit);
		viewHolderAdapter.bmi = (TextView) view.findViewById(R.id.bmi);
		viewHolderAdapter.date = (TextView) view.findViewById(R.id.date);
		viewHolderAdapter.userEnteredImage = (ImageView) view.findViewById(R.id.userEnteredImage);
		viewHolderAdapter.txtUser = (TextView) view.findViewById(R.id.txtUser);

		return viewHolderAdapter;
	}

	/**
	 * Colours the BMI by band: up to 18.4 is blue, above 18.4 and below 25 is green, 25 up to 30
	 * is orange, and 30 and above is dark red. The float is widened to double for the first test,
	 * so "18.4" (float 18.3999996...) still counts as blue. NaN matches no band and leaves the
	 * colour unchanged, and an unparseable string is caught and logged.
	 */
	public void setBMIColor(WeightBMIViewHolderAdapter viewHolder, String bmi) {
		if (bmi != null && !("" + bmi).equals("")) {
			try {
				final float bmi1 = Float.parseFloat(bmi);
				final double d_bmi = bmi1;
				if (d_bmi <= 18.4) {
					viewHolder.bmi.setTextColor(Color.BLUE);
				} else if (d_bmi > 18.4 && bmi1 < 25) {
					viewHolder.bmi.setTextColor(Color.rgb(21, 139, 21));
				} else if (bmi1 >= 25 && bmi1 < 30) {
					viewHolder.bmi.setTextColor(Color.rgb(255, 153, 0));
				} else if (bmi1 >= 30) {
					viewHolder.bmi.setTextColor(Color.rgb(156, 6, 6));
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}

		}
	}

}
