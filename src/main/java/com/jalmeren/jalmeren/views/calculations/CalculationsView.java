/*
 * Sets up the calculators menu. onCreate loads the layout, then find() binds the two tables and
 * their section titles and fills the tables with localized rows built by row(). The tables hold
 * nothing but these rows, so reordering or inserting a row in find() shifts the position of every
 * row after it.
 */
package com.jalmeren.jalmeren.views.calculations;

import android.os.Bundle;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

/**
 * Calculators menu. bmiTableView rows, in order: body mass index, body fat percentage, maximum
 * heart rate, daily caloric intake; uvTableView rows: UV index, allergy forecast. The screen
 * (CalculationsActivity) maps the row positions to the calculators.
 */
public class CalculationsView extends BaseNewView {

	protected UITableView bmiTableView;
	protected UITableView uvTableView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculations);
		// find() must run after setContentView, because findViewById searches only the layout that
		// has just been set; called earlier, every lookup would give null.
		find();
	}

	private void find() {
		Engine engine = Engine.getInstance();
		bmiTableView = (UITableView) findViewById(R.id.bmiTableView);
		uvTableView = (UITableView) findViewById(R.id.uvTableView);
		((TextView) findViewById(R.id.txtCalcBodyTitle)).setText(engine.getLocalizedString("kYourBody", "Your body"));
		((TextView) findViewById(R.id.txtCalcEnvTitle)).setText(engine.getLocalizedString("kEnvironment", "Environment"));

		// clear() empties the table before the adds, so running find() again would not double the
		// rows; commit() after the last add ends each batch.
		bmiTableView.clear();
		bmiTableView.addBasicItem(row(engine.getLocalizedString("kBodyMassIndex", "Body Mass Index"), R.drawable.scale));
		bmiTableView.addBasicItem(row(engine.getLocalizedString("kBodyFatPercentage", "Body Fat Percentage"), R.drawable.scales));
		bmiTableView.addBasicItem(row(engine.getLocalizedString("kMaximumHeartRate", "Maximum Heart Rate"), R.drawable.heart_check));
		bmiTableView.addBasicItem(row(engine.getLocalizedString("kDailyCaloricIntake", "Daily Caloric Intake"), R.drawable.meal));
		bmiTableView.commit();

		uvTableView.clear();
		uvTableView.addBasicItem(row(engine.getLocalizedString("kUVIndex", "UV Index"), R.drawable.sun));
		uvTableView.addBasicItem(row(engine.getLocalizedString("kAllergyForecast", "Allergy Forecast"), R.drawable.allergies));
		uvTableView.commit();
	}

	/**
	 * Both tables use this, so every row gets the same icon size; drawable is a resource id from
	 * R.drawable.
	 */
	private static BasicItem row(String title, int drawable) {
		BasicItem item = new BasicItem(title);
		item.setDrawable(drawable);
		item.setImageSize(32);
		return item;
	}
}
