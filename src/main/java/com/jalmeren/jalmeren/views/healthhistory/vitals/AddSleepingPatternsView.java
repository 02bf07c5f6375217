/*
 * Builds the sleeping patterns form with wheels for hours slept, minutes slept and times awakened.
 * find() binds and localizes the four labels right after the layout is inflated. Each wheel is
 * then given an adapter with text size 14 and a starting item, and the hour and minute entries are
 * built from localized unit words. clinicreaded and permission are overridden with empty bodies.
 */
package com.jalmeren.jalmeren.views.healthhistory.vitals;

import android.os.Bundle;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class AddSleepingPatternsView extends AddVitalFormView {

    protected WheelView sleepTimeHours, sleepTimeMins, timesAwakened;
    TextView sleepTimeLabel,notesLabel,timesAwakenedLabel,dateEntryText;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sleeping_patterns_form);
        find();

        String[] sleepTimeHours = new String[24];
        // Entry i reads i followed by the localized word for hours, covering 0 to 23.
        for(int i = 0; i < 24; i++){
            sleepTimeHours[i] = i + " " + Engine.getInstance().getLocalizedString("kHours", "Hours");
        }
        this.sleepTimeHours = findViewById(R.id.sleepTimeHours);
        ArrayWheelAdapter sleepTimeHoursArrayWheelAdapter = new ArrayWheelAdapter<String>(this, sleepTimeHours);
        sleepTimeHoursArrayWheelAdapter.setTextSize(14);
        sleepTimeHoursArrayWheelAdapter.setItemResource(R.layout.wheel_text_item);
        sleepTimeHoursArrayWheelAdapter.setItemTextResource(butterknife.R.id.text);
        this.sleepTimeHours.setViewAdapter(sleepTimeHoursArrayWheelAdapter);
        // Index 8 starts the wheel at 8 hours, since the index equals the number shown.
        this.sleepTimeHours.setCurrentItem(8);

        String[] sleepTimeMins = new String[60];
        // Minutes cover 0 to 59 in the same number-then-unit form.
        for(int i = 0; i < 60; i++){
            sleepTimeMins[i] = i + " " + Engine.getInstance().getLocalizedString("kTextMins", "Mins");
        }
        this.sleepTimeMins = findViewById(R.id.sleepTimeMins);
        ArrayWheelAdapter sleepTimeMinsArrayWheelAdapter = new ArrayWheelAdapter<String>(this, sleepTimeMins);
        sleepTimeMinsArrayWheelAdapter.setTextSize(14);
        sleepTimeMinsArrayWheelAdapter.setItemResource(R.layout.wheel_text_item);
        sleepTimeMinsArrayWheelAdapter.setItemTextResource(butterknife.R.id.text);
        this.sleepTimeMins.setViewAdapter(sleepTimeMinsArrayWheelAdapter);
        this.sleepTimeMins.setCurrentItem(0);

        timesAwakened = findViewById(R.id.timesAwakened);
        // The numeric adapter spans 0 to 19, so the index and the shown value match.
        NumericWheelAdapter timesAwakenedNumericWheelAdapter = new NumericWheelAdapter(this, 0, 19);
        timesAwakenedNumericWheelAdapter.setTextSize(14);
        timesAwakenedNumericWheelAdapter.setItemResource(R.layout.wheel_text_item);
        timesAwakenedNumericWheelAdapter.setItemTextResource(butterknife.R.id.text);
        timesAwakened.setViewAdapter(timesAwakenedNumericWheelAdapter);
        timesAwakened.setCurrentItem(0);
    }

    @Override
    protected void clinicreaded(String result) {

    }

    @Override
    protected void permission(String Result) {

    }
    /**
     * Binds the labels and also sets their localized text, so it must run after setContentView.
     */
    private void find(){
        sleepTimeLabel = findViewById(R.id.sleepTimeLabel);
        notesLabel = findViewById(R.id.notesLabel);
        timesAwakenedLabel = findViewById(R.id.timesAwakenedLabel);
        dateEntryText = findViewById(R.id.dateEntryText);

        dateEntryText.setText(Engine.getInstance().getLocalizedString("kTapToBackdateEntry","Tap Here to backdate entry"));
        notesLabel.setText(Engine.getInstance().getLocalizedString("kTextNotes","Notes"));
        timesAwakenedLabel.setText(Engine.getInstance().getLocalizedString("kTimeAwakened","Times Awakened"));
        sleepTimeLabel.setText(Engine.getInstance().getLocalizedString("kSleepTime","Sleep Time"));
    }
}
