/*
 * Builds the blood pressure entry form. After the layout is inflated, setLocalization binds and
 * localizes the labels and the heart rhythm radio buttons. Three wheels are then filled with
 * numeric strings for systolic, diastolic and rate, and each is scrolled to a starting position. A
 * wheel index is an offset from its array's first value, so the preselected readings are 120
 * systolic, 80 diastolic and 70 rate. clinicreaded and permission are overridden with empty
 * bodies, so those callbacks do nothing on this screen.
 */
package com.jalmeren.jalmeren.views.healthhistory.vitals;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class AddBloodPressureView extends AddVitalsView {

    protected WheelView systolicWheel, diastolicWheel, rateWheel;
    protected TextView heartRhythm, systolicLabel,
            diastolicLabel, rateLabel,textDateEntry,notesLabel;
    RadioButton Regular,Irregular;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setLocalization and the findViewById calls below, or the
        // lookups would find no views.
        setContentView(R.layout.blood_pressure_form);

        String[]  systolic = new String[200];
        String[] diastolic = new String[160];
        String[] rate = new String[210];


        setLocalization();

        // Entry i holds i+50, covering 50 to 249.
        for(int i = 0; i < 200; i++){
            systolic[i] = "" + (i + 50);
        }
        // Entry i holds i+40, covering 40 to 199.
        for(int i = 0; i < 160; i++){
            diastolic[i] = "" + (i + 40);
        }
        // Entry i holds i+40, covering 40 to 249.
        for(int i = 0; i < 210; i++){
            rate[i] = "" + (i + 40);
        }
        systolicWheel = findViewById(R.id.systolic);
        ArrayWheelAdapter systolicArrayWheelAdapter = new ArrayWheelAdapter<String>(this, systolic);
        systolicArrayWheelAdapter.setItemResource(R.layout.wheel_text_item);
        systolicArrayWheelAdapter.setItemTextResource(butterknife.R.id.text);
        systolicWheel.setViewAdapter(systolicArrayWheelAdapter);
        // Index 70 shows 120, since index 0 is 50.
        systolicWheel.setCurrentItem(70);
        diastolicWheel = findViewById(R.id.diastolic);
        ArrayWheelAdapter diastolicArrayWheelAdapter = new ArrayWheelAdapter<String>(this, diastolic);
        diastolicArrayWheelAdapter.setItemResource(R.layout.wheel_text_item);
        diastolicArrayWheelAdapter.setItemTextResource(butterknife.R.id.text);
        diastolicWheel.setViewAdapter(diastolicArrayWheelAdapter);
        // Index 40 shows 80, since index 0 is 40.
        diastolicWheel.setCurrentItem(40);
        rateWheel = findViewById(R.id.rate);
        ArrayWheelAdapter rateArrayWheelAdapter = new ArrayWheelAdapter<String>(this, rate);
        rateArrayWheelAdapter.setItemResource(R.layout.wheel_text_item);
        rateArrayWheelAdapter.setItemTextResource(butterknife.R.id.text);
        rateWheel.setViewAdapter(rateArrayWheelAdapter);
        // Index 30 shows 70.
        rateWheel.setCurrentItem(30);
    }

    @Override
    protected void clinicreaded(String result) {

    }

    @Override
    protected void permission(String Result) {

    }

    /**
     * Binds the label views and rhythm buttons as well as setting their text, so these fields are
     * non-null only after it has run.
     */
    private void setLocalization(){
        heartRhythm = findViewById(R.id.heartRhythm);
        systolicLabel = findViewById(R.id.systolicLabel);
        diastolicLabel = findViewById(R.id.diastolicLabel);
        rateLabel = findViewById(R.id.rateLabel);
        textDateEntry = findViewById(R.id.dateEntryText);
        Regular= findViewById(R.id.hearth_rhythm_regular);
        Irregular= findViewById(R.id.hearth_rhythm_irregular);
        notesLabel= findViewById(R.id.notesLabel);

        heartRhythm.setText(Engine.getInstance().getLocalizedString("kHeartRhythm","Heart Rhythm"));
        systolicLabel.setText(Engine.getInstance().getLocalizedString("kSystolicPlot","Systolic"));
        diastolicLabel.setText(Engine.getInstance().getLocalizedString("kDystolicPlot","Diastolic"));
        Regular.setText(Engine.getInstance().getLocalizedString("kRegular","Regular"));
        Irregular.setText(Engine.getInstance().getLocalizedString("kIrregular","Irregular"));
        rateLabel.setText(Engine.getInstance().getLocalizedString("kTextRate","Rate"));
        textDateEntry.setText(Engine.getInstance().getLocalizedString("kTapToBackdateEntry","Tap Here to backdate entry"));
        notesLabel.setText(Engine.getInstance().getLocalizedString("kTextNotes","Notes"));
    }

}
