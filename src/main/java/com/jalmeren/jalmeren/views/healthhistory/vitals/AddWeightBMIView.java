/*
 * Lays out a weight form whose pickers are bounded by the user's unit system: up to 300 kg or 700
 * lbs. Three wheels show the whole number, the tenths digit and a single unit label, and np1 gets
 * the same whole-number range. The method also sets the localized labels and hides the notes
 * label.
 */
package com.jalmeren.jalmeren.views.healthhistory.vitals;

import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Form of a weight entry. np1 picks the whole number (kg or lbs, by the user's unit system) and
 * np2 the tenths, whose labels the screen sets; the weight wheels (whole, tenths, unit) mirror the
 * profile's weight.
 */
public class AddWeightBMIView extends AddVitalsView {
    /**
     * weight1 and weight2 read together as whole plus tenths: for example 72 and 5 stand for 72.5
     * in the shown unit.
     */
    protected WheelView weight1, weight2, weight3;
    protected NumberPicker np1, np2;
    protected TextView weightLabel, unitLabel, bmiLabel, notesLabel, dateEntryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight_bmi_form);

        weight1 = findViewById(R.id.weight1);
        weight2 = findViewById(R.id.weight2);
        weight3 = findViewById(R.id.weight3);
        np1 = findViewById(R.id.np1);
        np2 = findViewById(R.id.np2);
        weightLabel = findViewById(R.id.weightLabel);
        unitLabel = findViewById(R.id.unitLabel);
        bmiLabel = findViewById(R.id.bmiLabel);
        notesLabel = findViewById(R.id.notesLabel);
        dateEntryText = findViewById(R.id.dateEntryText);

        // Up to 300 kg or 700 lbs.
        int max = isMetric() ? 300 : 700;
        // The same unit string goes both to the unit wheel and to unitLabel, so the two always
        // agree.
        String unit = isMetric() ? "kg" : "lbs";

        // The whole-number wheel runs from 0 through max, the same range np1 is given below.
        NumericWheelAdapter wholeAdapter = new NumericWheelAdapter(this, 0, max);
        wholeAdapter.setItemResource(R.layout.wheel_text_item);
        wholeAdapter.setItemTextResource(butterknife.R.id.text);
        weight1.setViewAdapter(wholeAdapter);
        // Tenths are a single digit from 0 to 9, so the finest step is 0.1 of the unit.
        NumericWheelAdapter tenthsAdapter = new NumericWheelAdapter(this, 0, 9);
        tenthsAdapter.setItemResource(R.layout.wheel_text_item);
        tenthsAdapter.setItemTextResource(butterknife.R.id.text);
        weight2.setViewAdapter(tenthsAdapter);
        // A one-item list, so the unit wheel only shows the unit and cannot change it.
        ArrayWheelAdapter<String> unitAdapter = new ArrayWheelAdapter<String>(this, new String[]{unit});
        unitAdapter.setItemResource(R.layout.wheel_text_item);
        unitAdapter.setItemTextResource(butterknife.R.id.text);
        weight3.setViewAdapter(unitAdapter);

        np1.setMinValue(0);
        // np1 spans the same 0-to-max range as weight1, so the two cover the same values.
        np1.setMaxValue(max);

        weightLabel.setText(Engine.getInstance().getLocalizedString("kWeight", "Weight"));
        unitLabel.setText(unit);
        bmiLabel.setText(Engine.getInstance().getLocalizedString("kBMIAutoCalculated", "BMI is calculated from your weight and height"));
        // The notes label is hidden, but the backdate prompt below still gets its text.
        notesLabel.setVisibility(android.view.View.GONE);
        dateEntryText.setText(Engine.getInstance().getLocalizedString("kTapToBackdateEntry", "Tap Here to backdate entry"));
    }
}
