/*
 * Builds the blood glucose entry form: it inflates the layout, binds and localizes the labels,
 * picks the unit of measure, prepares the meal and reading value lists, and wires the
 * too-much-insulin toggle. The unit comes from Engine's glucoseMetric when that is 0 (mg/dL) or 1
 * (mmol/L), and otherwise from isMetric(). That choice sets isMetric, which then decides which
 * reading array gets filled. find() must run first, because setLanguage, the unit label and the
 * toggle all use the fields it binds.
 */
package com.jalmeren.jalmeren.views.healthhistory.vitals;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.Locale;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class AddBloodGlucoseView extends AddVitalsView {

    protected EditText edtGlucose;
    protected TextView txtMeasurementTime;
    protected ImageView insulin;
    protected TextView unitLabel;
    /**
     * Starts false and is inverted on each tap of the insulin image.
     */
    protected Boolean tooMuchInsulin = false;
    protected boolean isMetric = false;
    TextView notesLabel, tooMuchInsulinLabel,dateEntryText;

    protected String[] arrMeal1 = {
            Engine.getInstance().getLocalizedString("kSkippedMeal", "Skipped Meal"),
            Engine.getInstance().getLocalizedString("kBeforeBreakfast", "Before Breakfast"),
            Engine.getInstance().getLocalizedString("lAfterBreakfast", "After Breakfast"),
            Engine.getInstance().getLocalizedString("kBeforeLunch", "Before Lunch"),
            Engine.getInstance().getLocalizedString("kAfterLunch", "After Lunch"),
            Engine.getInstance().getLocalizedString("kBeforeDinner", "Before Dinner"),
            Engine.getInstance().getLocalizedString("kAfterDinner", "After Dinner"),
            Engine.getInstance().getLocalizedString("kBeforeBedtime", "Before Bedtime")
    };

    /**
     * Short codes kept parallel to arrMeal1 by index, eight in each array: index 1 pairs Before
     * Breakfast with BB, and index 7 pairs Before Bedtime with BX.
     */
    protected String[] arrMeal2 = {"SM","BB","AB", "BL", "AL", "BD", "AD", "BX"};

    /**
     * Filled only when the unit is mg/dL. Entry i reads i+50 followed by .0 mg/dL, so index 0 is
     * 50.0 mg/dL and index 348 is 398.0 mg/dL.
     */
    protected String[] mgDl = new String[349];
    /**
     * Filled only when the unit is mmol/L, with 300 steps of 0.1 starting from 0.0. The text is
     * formatted in the default locale, so the decimal separator may be a comma.
     */
    protected String[] mmolL = new String[300];

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blood_glucose_form);

        find();
        setLanguage();

        if (Engine.getInstance().glucoseMetric != -1 && Engine.getInstance().glucoseMetric == 0){
            unitLabel.setText("mg/dL");
        }else if (Engine.getInstance().glucoseMetric != -1 && Engine.getInstance().glucoseMetric == 1){
            unitLabel.setText("mmol/L");
            isMetric = true;
        }else {
            // Neither stored code matched, so the base class's isMetric() sets both the flag and
            // the label.
            this.isMetric = isMetric();
            if (isMetric()) {
                unitLabel.setText("mmol/L");
            } else {
                unitLabel.setText("mg/dL");
            }
        }

        ArrayWheelAdapter mealWheelAdapter =
                new ArrayWheelAdapter<String>(this, arrMeal1);
        mealWheelAdapter.setItemResource(R.layout.wheel_text_item);
        mealWheelAdapter.setItemTextResource(butterknife.R.id.text);

        if(this.isMetric){
//set up mmols
            float a=0.0f;
            int b=0;

            while(b<300){
                // The float is rounded to one decimal by the format, so index 0 reads 0.0 and
                // index 1 reads 0.1.
                String str = String.format(Locale.getDefault(), "%.1f", a);
                mmolL[b]=str;
                mmolL[b]+= " mmol/L";
                a+=.1;
                b++;
            }

        }else {
//set up mg/dl
            int a = 50;
            int b = 0;
            while (b < 349) {
                mgDl[b] = Integer.toString(a);
                mgDl[b] += ".0 mg/dL";
                a++;
                b++;
            }
        }
        //set up tooMuchInsulinToggle
        insulin.setOnClickListener(view -> {
            tooMuchInsulin = !tooMuchInsulin;
            // The image follows the new value: toggle_on when true, toggle_off when false.
            insulin.setImageResource(tooMuchInsulin?R.drawable.toggle_on:R.drawable.toggle_off);
        });
    }
    private void find() {
        notesLabel = findViewById(R.id.notesLabel);
        tooMuchInsulinLabel = findViewById(R.id.tooMuchInsulinLabel);
        dateEntryText = findViewById(R.id.dateEntryText);
        edtGlucose = findViewById(R.id.edtGlucose);
        txtMeasurementTime = findViewById(R.id.txtMeasurementTime);
        unitLabel = findViewById(R.id.unitLabel);
        insulin = findViewById(R.id.switchbutton);
    }
    private void setLanguage() {
        notesLabel.setText( Engine.getInstance().getLocalizedString("kTextNotes", "Notes"));
        tooMuchInsulinLabel.setText( Engine.getInstance().getLocalizedString("kTooMuchInsulin", "Too Much Insulin"));
        dateEntryText.setText( Engine.getInstance().getLocalizedString("kTapToBackdateEntry","Tap Here to backdate entry"));
    }
}
