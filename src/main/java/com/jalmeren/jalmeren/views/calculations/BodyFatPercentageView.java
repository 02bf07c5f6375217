/*
 * A calculator screen that estimates body-fat percentage from weight and body measurements.
 * onCreate inflates the layout, and find() binds the views and localizes two labels. handleGender
 * shows or hides the extra measurement rows for the chosen gender. Once checkForAllParams confirms
 * that the needed fields are filled in, it runs calculateBodyFat, which writes a percentage and a
 * coloured fitness category into bfpResult and bfpSubResult. Males are measured by weight and
 * waist only; female and other also need wrist, hips and forearm. Metric input is converted to
 * pounds and inches before the formulas run.
 */
package com.jalmeren.jalmeren.views.calculations;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.makeramen.segmented.SegmentedRadioGroup;

public class BodyFatPercentageView extends BaseNewView {
	protected RadioButton genderMale;
	protected RadioButton genderFemale;
	protected RadioButton genderOther;
	protected EditText weightText;
	protected EditText waistText;
	protected EditText wristText;
	protected EditText hipsText;
	protected EditText forearmsText;
	protected TextView bfpResult;
	protected TextView bfpSubResult;
	protected TextView weightLabel;
	protected TextView waistLabel;
	protected TextView wristLabel;
	protected TextView hipsLabel;
	protected TextView forearmLabel;
	protected String height;
	protected String weight;
	protected String waist;
	protected float fBmi;
	protected String[] fullHeight;
	protected SegmentedRadioGroup gender;
    protected ImageView more;
    TextView genderLabel;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.body_fat_percentage);
		find();
	}

	/**
	 * Must run before any other method, since every later method dereferences these views. Weight
	 * and gender labels fall back to English when no translation exists.
	 */
	private void find() {
		gender = (SegmentedRadioGroup) findViewById(R.id.gender);
		genderMale = (RadioButton) findViewById(R.id.gender_male);
		genderFemale = (RadioButton) findViewById(R.id.gender_female);
		genderOther = (RadioButton) findViewById(R.id.gender_other);
		waistLabel = (TextView) findViewById(R.id.waistLabel);
		weightLabel = (TextView) findViewById(R.id.weightLabel);
		weightText=findViewById(R.id.weightBodyFat);
		waistText=findViewById(R.id.waist);
		waistLabel=findViewById(R.id.waistLabel);
		wristText=findViewById(R.id.wrist);
		wristLabel=findViewById(R.id.wristLabel);
		hipsText=findViewById(R.id.hips);
		hipsLabel=findViewById(R.id.hipsLabel);
		forearmsText=findViewById(R.id.forearm);
		forearmLabel=findViewById(R.id.forearmsLabel);
		bfpResult=findViewById(R.id.bfpResult);
		bfpSubResult=findViewById(R.id.bfpSubResult);
		more=findViewById(R.id.more);
		genderLabel=findViewById(R.id.genderLabel);
		weightLabel.setText(Engine.getInstance().getLocalizedString("kWeight", "Weight"));
		genderLabel.setText(Engine.getInstance().getLocalizedString("kGender", "Gender"));
	}




	/**
	 * Recalculates with the current radio state before changing row visibility. The waist row gets
	 * a middle-rounded background when rows follow it, and a bottom-rounded one when it is the
	 * last visible row.
	 */
	protected void handleGender() {
		TableRow waistRow = (TableRow) findViewById(R.id.waistTable);
		TableRow wristRow = (TableRow) findViewById(R.id.wristTable);
		TableRow hipsRow = (TableRow) findViewById(R.id.hipsTable);
		TableRow forearmsRow = (TableRow) findViewById(R.id.forearmsTable);

		if (genderFemale.isChecked() || genderOther.isChecked()) {
			if(checkForAllParams()){
				// Weight is the first space-separated token, so "70 kg" gives 70. A non-numeric
				// token throws NumberFormatException.
				float weightKgVal =  Float.parseFloat(weightText.getText().toString().split(" ")[0]);
				calculateBodyFat(weightKgVal);
			}
			wristRow.setVisibility(View.VISIBLE);
			hipsRow.setVisibility(View.VISIBLE);
			forearmsRow.setVisibility(View.VISIBLE);
			findViewById(R.id.waistTable).setBackgroundResource(br.com.dina.ui.R.drawable.background_view_rounded_middle_default);
		} else {
			if(checkForAllParams()) {
				float weightKgVal =  Float.parseFloat(weightText.getText().toString().split(" ")[0]);
				calculateBodyFat(weightKgVal);
			}
			findViewById(R.id.waistTable).setBackgroundResource(br.com.dina.ui.R.drawable.background_view_rounded_bottom_default);
			wristRow.setVisibility(View.GONE);
			hipsRow.setVisibility(View.GONE);
			forearmsRow.setVisibility(View.GONE);
		}
	}

    /**
     * Only the exact codes "0" (male), "1" (female) and "2" (other) change the selection. Null or
     * any other value leaves the buttons as they are.
     */
    protected void setGender(String iGender) {
        if(iGender != null && (iGender.equals("0") || iGender.equals("1") || iGender.equals("2"))){
            switch (Integer.parseInt(iGender)) {
                case 0:
                    genderMale.setChecked(true);
                    genderFemale.setChecked(false);
                    genderOther.setChecked(false);
                    break;
                case 1:
                    genderMale.setChecked(false);
                    genderOther.setChecked(false);
                    genderFemale.setChecked(true);
                    break;
                case 2:
                    genderMale.setChecked(false);
                    genderFemale.setChecked(false);
                    genderOther.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

	/**
	 * Waist is read raw here. The male metric path re-reads and converts it, and the female metric
	 * path scales it inline by 0.39. Empty or non-numeric text throws NumberFormatException.
	 */
	protected void calculateBodyFat(float weight) {
		double waist = Double.parseDouble(waistText.getText().toString());
		double bfp;
		// These are placeholders; every branch below assigns both category and color again.
		int color = Color.rgb(0, 128, 0);
		String category = Engine.getInstance().getLocalizedString(
				"kAthletes", "Athletes");

		if (genderMale.isChecked()) {
			// Male
			if (isMetric()) {
				// Kilograms become pounds and centimetres become inches, each rounded to a whole
				// number: 80 kg gives 176 lb, and 90 cm gives 35 in.
				weight = Math.round(weight * 2.20462);
				waist = Math.round(Double.parseDouble(waistText.getText().toString()) * 0.39);
			}

			// With 176 lb and a 35 in waist, idealWeight is 284.852 and lbtFatAccu is 176 −
			// (284.852 − 145.25) = 36.398. bfp is then 20.7, which is Average.
			double idealWeight = (weight * 1.082) + 94.42;
			double lbtFatAccu = weight - (idealWeight - (waist * 4.15));

			bfp = 0;
			if (weight > 0) {
				bfp = (lbtFatAccu * 100) / weight;
			}
			// A negative result becomes −2, which falls into Essential Fat and is later shown as
			// "Less than 2.0%".
			if (bfp < 0) {
				bfp = -2;
			}

			// Upper bounds are inclusive: 5, 13, 17 and 24, with anything above 24 counted as
			// Obese.
			if (bfp <= 5) {
				category = Engine.getInstance().getLocalizedString(
						"kEssentialFat", "Essential Fat");
				color =  Color.rgb(0, 0, 255);
			}
			else if (bfp <= 13) {
				category = Engine.getInstance().getLocalizedString(
						"kAthletes", "Athletes");
				color =    Color.rgb(0, 128, 0);
			}
			else if (bfp <= 17) {
				category = Engine.getInstance().getLocalizedString("kFit", "Fit");
				color =   Color.rgb(255, 200, 100);
			}
			else if (bfp <= 24) {
				category = Engine.getInstance().getLocalizedString("kAverage",
						"Average");
				color =  Color.rgb(155, 0, 0);
			}
			else {
				category = Engine.getInstance().getLocalizedString("kObese",
						"Obese");
				color =  Color.rgb(255, 0, 0);
			}
		}
		else {
			// Female/Other
			if (isMetric()) {
				// Unlike the male path, weight is not rounded here. Wrist, hips and forearm go
				// from cm to inches via 0.39.
				weight = (float) (weight * 2.20462);
				double wristInches = Float.parseFloat(wristText.getText().toString()) * 0.39;
				double hipsInches = Float.parseFloat(hipsText.getText().toString()) * 0.39;
				double armInches = Float.parseFloat(forearmsText.getText().toString()) * 0.39;

				double idealWeight = (weight * 0.732) + 8.987 + ((float) wristInches) / 3.14 - (waist * 0.39 * 0.157)
						- ((float) hipsInches) * 0.249 + ((float) armInches) * 0.434;
				double lbtFatAccu = weight - idealWeight;

				bfp = 0;
				if (weight > 0) {
					bfp = (lbtFatAccu * 100) / weight;
				}
				// A negative result becomes −10, which is Essential Fat and is shown as "Less than
				// 10.0%".
				if (bfp < 0) {
					bfp = -10;
				}

				// Female and other bounds are 13, 20, 24 and 31, inclusive; above 31 is Obese.
				if (bfp <= 13) {
					category = Engine.getInstance().getLocalizedString(
							"kEssentialFat", "Essential Fat");
					color =  Color.rgb(0, 0, 255);
				}
				else if (bfp <= 20) {
					category = Engine.getInstance().getLocalizedString(
							"kAthletes", "Athletes");
					color =  Color.rgb(0, 128, 0);
				}
				else if (bfp <= 24) {
					category = Engine.getInstance().getLocalizedString("kFit",
							"Fit");
					color =  Color.rgb(255, 200, 100);
				}
				else if (bfp <= 31) {
					category = Engine.getInstance().getLocalizedString(
							"kAverage", "Average");
					color =  Color.rgb(155, 0, 0);
				}
				else {
					category = Engine.getInstance().getLocalizedString(
							"kObese", "Obese");
					color = Color.RED;
				}
			}
			else {
				// Imperial input is used directly. For weight 140, wrist 6, waist 28, hips 38 and
				// forearm 10, idealWeight is 103.86, so bfp = (140 − 103.86) × 100 / 140 = 25.8,
				// which is Average.
				double idealWeight = (weight * 0.732) + 8.987 + Double.parseDouble(wristText.getText().toString()) / 3.14
						- (waist * 0.157) - (Double.parseDouble(hipsText.getText().toString())) * 0.249
						+ (Double.parseDouble(forearmsText.getText().toString())) * 0.434;
				double lbtFatAccu = weight - idealWeight;

				bfp = 0;
				if (weight > 0) {
					bfp = (lbtFatAccu * 100) / weight;
				}
				if (bfp < 0) {
					bfp = -10;
				}

				if (bfp <= 13) {
					category = Engine.getInstance().getLocalizedString(
							"kEssentialFat", "Essential Fat");
					color =  Color.rgb(0, 0, 255);
				}
				else if (bfp <= 20) {
					category = Engine.getInstance().getLocalizedString(
							"kAthletes", "Athletes");
					color =  Color.rgb(0, 128, 0);				}
				else if (bfp <= 24) {
					category = Engine.getInstance().getLocalizedString("kFit",
							"Fit");
					color =   Color.rgb(255, 200, 100);

				}
				else if (bfp <= 31) {
					category = Engine.getInstance().getLocalizedString(
							"kAverage", "Average");
					color =  Color.rgb(155, 0, 0);

				}
				else {
					category = Engine.getInstance().getLocalizedString(
							"kObese", "Obese");
					color = Color.RED;
				}
			}
		}

		String sCategory = "";
		// Only the negative sentinels reach this branch; flipping the sign turns −2 into "Less
		// than" 2.
		if (bfp < 0) {
			sCategory = Engine.getInstance().getLocalizedString("kLessThan",
					"Less than")
					+ " ";
			bfp = -bfp;
		}

		String caption = Engine.getInstance().getLocalizedString("kFitness",
				"Fitness")
				+ ": " + sCategory + " " + category;
		// String.format uses the default locale, so the decimal separator may be a comma.
		String formattedBfp = String.format("%.1f", bfp);
		bfpResult.setText(formattedBfp + "%");
		bfpResult.setTextColor(color);
		bfpSubResult.setText(caption);
	}

	/**
	 * Checks only that the fields are non-empty, not that they are numeric. On failure it shows a
	 * red prompt, resets the subtitle and returns false. Males need waist and weight; others need
	 * all five fields.
	 */
	protected boolean checkForAllParams() {
		if (genderMale.isChecked()) {
			if (waistText.length() > 0 && weightText.length() > 0)
				return true;
			else {
				bfpResult.setText(Engine.getInstance().getLocalizedString(
						"kSpecifyAllParam", "Please specify all parameters."));
				bfpResult.setTextColor(Color.RED);
				bfpSubResult.setText(Engine.getInstance().getLocalizedString(
						"kBodyFatPercentage", "Body Fat Percentage"));
			}

		}
		else {
			if (waistText.length() > 0 && weightText.length() > 0
					&& wristText.length() > 0 && hipsText.length() > 0
					&& forearmsText.length() > 0)
				return true;
			else {
				bfpResult.setText(Engine.getInstance().getLocalizedString(
						"kSpecifyAllParam", "Please specify all parameters."));
				bfpResult.setTextColor(Color.RED);
				bfpSubResult.setText(Engine.getInstance().getLocalizedString(
						"kBodyFatPercentage", "Body Fat Percentage"));

			}
		}
		return false;
	}

}
