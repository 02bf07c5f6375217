/*
 * Builds the cholesterol entry form with three numeric wheels for LDL, HDL and triglyceride under
 * localized labels. The labels are bound right after the layout is inflated, and setLanguage then
 * fills their text. Each wheel gets an array of value strings, where the index is an offset from
 * the array's first value. The local arrays share names with the wheel fields: this.ldl, this.hdl
 * and this.triglyceride are the wheels, and the bare names are the string arrays.
 */
package com.jalmeren.jalmeren.views.healthhistory.vitals;

import android.os.Bundle;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class AddCholesterolView extends AddVitalFormView {

    protected WheelView ldl, hdl, triglyceride;
    TextView ldlLabel, hdlLabel, triglycerideLabel,notesLabel,dateEntryText;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cholesterol_form);

        // These lookups must come before setLanguage, which writes into each of these views.
        notesLabel = findViewById(R.id.notesLabel);
        dateEntryText = findViewById(R.id.dateEntryText);
        ldlLabel = findViewById(R.id.ldlLabel);
        hdlLabel = findViewById(R.id.hdlLabel);
        triglycerideLabel = findViewById(R.id.triglycerideLabel);


        setLanguage();
        String[] ldl = new String[300];
        String[] hdl = new String[140];
        String[] triglyceride = new String[480];

        // LDL values run from 50 to 349.
        for(int i = 0; i < 300; i++){
            ldl[i] = "" + (i + 50);
        }
        // HDL values run from 10 to 149.
        for(int i = 0; i < 140; i++){
            hdl[i] = "" + (i + 10);
        }
        // Triglyceride values run from 20 to 499.
        for(int i = 0; i < 480; i++){
            triglyceride[i] = "" + (i + 20);
        }

        this.ldl = findViewById(R.id.ldl);
        ArrayWheelAdapter ldlArrayWheelAdapter = new ArrayWheelAdapter<String>(this, ldl);
        ldlArrayWheelAdapter.setItemResource(R.layout.wheel_text_item);
        ldlArrayWheelAdapter.setItemTextResource(butterknife.R.id.text);
        this.ldl.setViewAdapter(ldlArrayWheelAdapter);
        // Index 70 preselects 120.
        this.ldl.setCurrentItem(70);
        this.hdl = findViewById(R.id.hdl);
        ArrayWheelAdapter hdlArrayWheelAdapter = new ArrayWheelAdapter<String>(this, hdl);
        hdlArrayWheelAdapter.setItemResource(R.layout.wheel_text_item);
        hdlArrayWheelAdapter.setItemTextResource(butterknife.R.id.text);
        this.hdl.setViewAdapter(hdlArrayWheelAdapter);
        // Index 30 preselects 40.
        this.hdl.setCurrentItem(30);
        this.triglyceride = findViewById(R.id.triglyceride);
        ArrayWheelAdapter triglycerideArrayWheelAdapter = new ArrayWheelAdapter<String>(this, triglyceride);
        triglycerideArrayWheelAdapter.setItemResource(R.layout.wheel_text_item);
        triglycerideArrayWheelAdapter.setItemTextResource(butterknife.R.id.text);
        this.triglyceride.setViewAdapter(triglycerideArrayWheelAdapter);
        // Index 55 preselects 75.
        this.triglyceride.setCurrentItem(55);
    }

    /**
     * Empty override, so this callback does nothing on this screen.
     */
    @Override
    protected void clinicreaded(String result) {

    }

    @Override
    protected void permission(String Result) {

    }
    private void setLanguage(){
        dateEntryText.setText(Engine.getInstance().getLocalizedString("kTapToBackdateEntry","Tap Here to backdate entry"));
        notesLabel.setText(Engine.getInstance().getLocalizedString("kTextNotes","Notes"));
        ldlLabel.setText(Engine.getInstance().getLocalizedString("kLdl","LDL"));
        hdlLabel.setText(Engine.getInstance().getLocalizedString("kHdl","HDL"));
        triglycerideLabel.setText(Engine.getInstance().getLocalizedString("kTriglyceride2","Triglyceride"));
    }
}
