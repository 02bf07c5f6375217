/*
 * Sets up the maximum heart rate screen. onCreate loads the layout, then find() binds the result
 * views, fills the age wheel and labels everything. The wheel is the only input. Its numeric
 * adapter covers MIN_AGE through MAX_AGE, so the selected age is the item index plus MIN_AGE. The
 * rates themselves are not computed here; the protected views are left for code that does.
 */
package com.jalmeren.jalmeren.views.calculations;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Maximum heart rate calculator: an age wheel from 10 to 100 (item index = age - 10), the maximum
 * rate and the moderate and vigorous ranges.
 */
public class MaximumHeartRateView extends BaseNewView {

	/**
	 * These are the wheel's age bounds, and both are inclusive: the wheel holds 91 items, where
	 * index 0 is age 10 and index 90 is age 100.
	 */
	public static final int MIN_AGE = 10;
	public static final int MAX_AGE = 100;

	protected WheelView heartRateWheel;
	protected TextView maximumHeartRate;
	protected TextView moderate1;
	protected TextView moderate2;
	protected TextView vigorous1;
	protected TextView vigorous2;
	protected ImageView more;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maximum_heart_rate);
		find();
	}

	private void find() {
		Engine engine = Engine.getInstance();
		heartRateWheel = (WheelView) findViewById(R.id.heartRateWheel);
		maximumHeartRate = (TextView) findViewById(R.id.maximumHeartRate);
		moderate1 = (TextView) findViewById(R.id.moderate1);
		moderate2 = (TextView) findViewById(R.id.moderate2);
		vigorous1 = (TextView) findViewById(R.id.vigorous1);
		vigorous2 = (TextView) findViewById(R.id.vigorous2);
		more = (ImageView) findViewById(R.id.more);

		// Changing MIN_AGE shifts every index: with MIN_AGE at 10, index 25 reads as age 35.
		NumericWheelAdapter ages = new NumericWheelAdapter(this, MIN_AGE, MAX_AGE);
		ages.setTextSize(20);
		heartRateWheel.setViewAdapter(ages);
		// An odd count keeps the selected age in the middle row, with two ages shown above it and
		// two below.
		heartRateWheel.setVisibleItems(5);
		// The wheel is not cyclic, so scrolling stops at 10 and at 100 instead of wrapping from
		// 100 back to 10.
		heartRateWheel.setCyclic(false);

		((TextView) findViewById(R.id.ageLabelHeartRate)).setText(engine.getLocalizedString("kAge", "Age"));
		((TextView) findViewById(R.id.maximumHeartRateLabel)).setText(
				engine.getLocalizedString("kMaximumHeartRate", "Maximum Heart Rate"));
		((TextView) findViewById(R.id.moderateLabel)).setText(
				engine.getLocalizedString("kModerateIntensity", "Moderate (50-70%)"));
		((TextView) findViewById(R.id.vigorousLabel)).setText(
				engine.getLocalizedString("kVigorousIntensity", "Vigorous (70-85%)"));
		((TextView) findViewById(R.id.heartRateUnit)).setText(engine.getLocalizedString("kBeatsPerMinute", "beats per minute"));
	}
}
