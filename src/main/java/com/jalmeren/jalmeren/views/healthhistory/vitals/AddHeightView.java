/*
 * Builds the height entry form in one of two layouts, chosen by the base class's isMetric(): a
 * single centimeter picker, or separate feet and inch pickers. Only the fields of the chosen
 * branch are bound, so the other branch's fields stay null for the life of the screen.
 */
package com.jalmeren.jalmeren.views.healthhistory.vitals;

import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

public class AddHeightView extends AddVitalsView {

    protected NumberPicker heightInFeet, heightInInch, heightCMPicker;
    protected TextView inchesTextView, feetTextView,height1Text;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(isMetric()){
            setContentView(R.layout.height_metric_form);
            heightCMPicker = findViewById(R.id.heightCMPicker);
            // Centimeters range from 0 to 334.
            heightCMPicker.setMaxValue(334);
            heightCMPicker.setMinValue(0);
            height1Text = findViewById(R.id.height1Text);
            height1Text.setText(Engine.getInstance().getLocalizedString("kCentimeters","Centimeters"));
        } else {
            setContentView(R.layout.height_form);
            this.heightInFeet = findViewById(R.id.heightInFeet);
            this.heightInInch = findViewById(R.id.heightInInch);
            this.heightInFeet.setMaxValue(10);
            this.heightInFeet.setMinValue(0);
            // Inches stop at 11 because 12 inches would make the next foot; feet range from 0 to
            // 10.
            this.heightInInch.setMaxValue(11);
            this.heightInInch.setMinValue(0);
            inchesTextView = findViewById(R.id.height2Text);
            feetTextView = findViewById(R.id.height1Text);
            feetTextView.setText(Engine.getInstance().getLocalizedString("kFeet","Feet"));
            inchesTextView.setText(Engine.getInstance().getLocalizedString("kInches","Inches"));
        }
    }
}
