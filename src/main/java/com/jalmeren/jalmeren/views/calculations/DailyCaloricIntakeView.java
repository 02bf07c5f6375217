/*
 * Sets up the daily caloric intake form. onCreate loads the layout, then find() builds the
 * localized exercise list, binds the inputs and the result view, and sets every label. The gender
 * group starts on male and the exercise label on the first entry, so the form opens with a full
 * set of choices. The class computes nothing itself; it leaves its views and the exercise list
 * protected for code that reads the choices and writes the result into cals.
 */
package com.jalmeren.jalmeren.views.calculations;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Daily caloric intake calculator: gender, age (typed), height and weight (tap for the wheels),
 * exercise level (tap for the list of exercises, in the order of the activity factors 1.2 to 1.9)
 * and the result in cals.
 */
public class DailyCaloricIntakeView extends BaseNewView {

	protected RadioGroup gender;
	protected RadioButton genderMale;
	protected RadioButton genderFemale;
	protected EditText age;
	protected TextView height;
	protected TextView weight;
	protected TextView exerciseLevel;
	protected TextView cals;
	/**
	 * Holds five localized labels, and index 0 is the least active; exerciseLevel shows one of
	 * them at a time.
	 */
	protected String[] exercises;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_caloric_intake);
		find();
	}

	private void find() {
		Engine engine = Engine.getInstance();
		// This is built before the views are bound because exerciseLevel is later set from
		// exercises[0]. With five entries, the valid indexes are 0 to 4.
		exercises = new String[]{
				engine.getLocalizedString("kSedentary", "Sedentary (little or no exercise)"),
				engine.getLocalizedString("kLightlyActive", "Lightly active (1-3 days a week)"),
				engine.getLocalizedString("kModeratelyActive", "Moderately active (3-5 days a week)"),
				engine.getLocalizedString("kVeryActive", "Very active (6-7 days a week)"),
				engine.getLocalizedString("kExtraActive", "Extra active (hard exercise and a physical job)")};

		gender = (RadioGroup) findViewById(R.id.genderCalories);
		genderMale = (RadioButton) findViewById(R.id.genderMaleCalories);
		genderFemale = (RadioButton) findViewById(R.id.genderFemaleCalories);
		age = (EditText) findViewById(R.id.ageCalories);
		height = (TextView) findViewById(R.id.heightCalories);
		weight = (TextView) findViewById(R.id.weightCalories);
		exerciseLevel = (TextView) findViewById(R.id.exerciseLevelCalories);
		cals = (TextView) findViewById(R.id.cals);

		genderMale.setText(engine.getLocalizedString("kMale", "Male"));
		genderFemale.setText(engine.getLocalizedString("kFemale", "Female"));
		// Checking male here gives the radio group a starting choice, so one gender is selected
		// before the user touches the form.
		genderMale.setChecked(true);
		// The exercise label starts on index 0, the least active entry, so the text shown matches
		// the first position in exercises.
		exerciseLevel.setText(exercises[0]);

		((TextView) findViewById(R.id.genderLabelCalories)).setText(engine.getLocalizedString("kGender", "Gender"));
		((TextView) findViewById(R.id.ageLabelCalories)).setText(engine.getLocalizedString("kAge", "Age"));
		((TextView) findViewById(R.id.heightLabelCalories)).setText(engine.getLocalizedString("kHeight", "Height"));
		((TextView) findViewById(R.id.weightLabelCalories)).setText(engine.getLocalizedString("kWeight", "Weight"));
		((TextView) findViewById(R.id.exerciseLabelCalories)).setText(engine.getLocalizedString("kExerciseLevel", "Exercise Level"));
		((TextView) findViewById(R.id.calsLabel)).setText(engine.getLocalizedString("kCaloriesToMaintain",
				"Calories a day to keep your weight"));
		((TextView) findViewById(R.id.calsUnit)).setText(engine.getLocalizedString("kCaloriesPerDay", "kcal / day"));
	}
}
