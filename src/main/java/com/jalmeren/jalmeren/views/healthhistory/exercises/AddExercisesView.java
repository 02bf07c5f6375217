/*
 * Form for logging an exercise, extending the vitals form. It shows three wheel pickers: an
 * exercise name from arrExercises, hours from 0 to 9 and minutes in 5-minute steps. Labels for
 * notes, METs, calories and the picker columns take localized text from Engine. The MET value and
 * calories fields are bound for later use. onCreate must set the layout, bind the views through
 * finds, and only then localize and build the wheels, since each step reads views the previous one
 * found.
 */
package com.jalmeren.jalmeren.views.healthhistory.exercises;

import android.os.Bundle;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class AddExercisesView extends AddVitalsView {

    // UI
    protected TextView notesLabel, met, exerciseLabel, hoursLabel, minsLabel, metLabel, caloriesLabel, dateEntryText;
    protected EditText calories;
    protected WheelView exerciseWheel, hoursWheel, minsWheel;
    protected ImageView more;

    // Views Resources
    protected String[] arrExercises = {
            "Aerobics", "Badminton", "Basketball", "Bicycling", "Bicycling (stationary)", "Bowling",
            "Boxing", "Canoeing", "Dancing", "Fencing", "Fishing", "Football", "Frisbee",
            "Gardening", "Golf", "Gymnastics", "Hockey", "Jogging", "Lacrosse", "Lawn Mowing",
            "Pilates", "Polo", "Racquetball", "Running", "Scuba Diving", "Skate Boarding",
            "Skiing", "Snorkeling", "Soccer", "Softball", "Swimming Backstroke",
            "Swimming Breastsroke", "Swimming Buttterfly", "Swimming Moderate",
            "Swimming Vigorous", "Tennis", "Volleyball", "Walking", "Weights", "Yoga Hatha",
            "Yoga Nadisodhana", "Yoga Power", "Yoga Surya Namaskar"
    };
    /**
     * Holds 43 entries, the same count as arrExercises, so index i of one lines up with index i of
     * the other; index 0 is Aerobics with 7.3, and index 6 is Boxing with 12.8.
     */
    protected String[] arrMets = {
            "7.3", "5.5", "6.5", "7.5", "7.0", "3.0", "12.8", "3.5", "7.8", "6.0", "3.5", "8.0",
            "3.0", "3.8", "4.8", "3.8", "8.0", "7.0", "8.0", "5.5", "3.0", "8.0", "7.0", "8.0",
            "7.0", "5.0", "7.0", "5.0", "7.0", "5.0", "4.8", "5.3", "13.8", "5.8", "9.8", "7.3",
            "4.0", "3.5", "3.0", "2.5", "2.0", "4.0", "3.3"
    };
    /**
     * Sized 12 to match the loop in onCreate that fills it.
     */
    protected String[] arrMins = new String[12];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The exercise form layout is set after super.onCreate, so findViewById in this class
        // searches this layout.
        setContentView(R.layout.exercises_form);

        // finds must run before setLocalization, which calls setText on the fields finds assigns
        // and would throw on any still null.
        finds();
        setLocalization();

        // exercise
        exerciseWheel = (WheelView) findViewById(R.id.exerciseWheel);
        ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<String>(this, arrExercises);
        adapter.setItemResource(R.layout.wheel_text_item_medium_spaced);
        // The item text view id comes from the butterknife library's R class and must exist in the
        // wheel item layout set above.
        adapter.setItemTextResource(butterknife.R.id.text);
        adapter.setTextSize(14);
        exerciseWheel.setViewAdapter(adapter);
        // Five rows show at once; the centre one is the selection.
        exerciseWheel.setVisibleItems(5);
        // Not cyclic, so scrolling stops at the first and last exercise instead of wrapping round.
        exerciseWheel.setCyclic(false);
        exerciseWheel.setInterpolator(new AnticipateOvershootInterpolator());

        // hours
        hoursWheel = (WheelView) findViewById(R.id.hoursWheel);
        NumericWheelAdapter hoursAdapter =
                new NumericWheelAdapter(this, 0, 9);
        hoursAdapter.setItemResource(R.layout.wheel_text_item_medium_spaced);
        hoursAdapter.setItemTextResource(butterknife.R.id.text);
        hoursAdapter.setTextSize(14);
        hoursWheel.setViewAdapter(hoursAdapter);
        hoursWheel.setVisibleItems(5);
        hoursWheel.setCyclic(false);
        hoursWheel.setInterpolator(new AnticipateOvershootInterpolator());

        // mins
        for (int i = 0; i < 12; i++) {
            // Stores multiples of five as text: i = 0 gives "0", i = 1 gives "5", i = 11 gives
            // "55", so the wheel covers 0 to 55 minutes.
            arrMins[i] = "" + (5 * i);
        }
        minsWheel = (WheelView) findViewById(R.id.minsWheel);
        ArrayWheelAdapter<String> adapter2 =
                new ArrayWheelAdapter<String>(this, arrMins);
        adapter2.setItemResource(R.layout.wheel_text_item_medium_spaced);
        adapter2.setItemTextResource(butterknife.R.id.text);
        adapter2.setTextSize(14);
        minsWheel.setViewAdapter(adapter2);
        minsWheel.setVisibleItems(5);
        minsWheel.setCyclic(false);
        minsWheel.setInterpolator(new AnticipateOvershootInterpolator());

    }

    private void finds() {
        more = (ImageView) findViewById(R.id.more);
        calories = (EditText) findViewById(R.id.calories);
        met = (TextView) findViewById(R.id.met);
        notesLabel = (TextView) findViewById(R.id.notesLabel);
        metLabel = (TextView) findViewById(R.id.metLabel);
        caloriesLabel = (TextView) findViewById(R.id.caloriesLabel);
        exerciseLabel = (TextView) findViewById(R.id.exerciseLabel);
        hoursLabel = (TextView) findViewById(R.id.hoursLabel);
        minsLabel = (TextView) findViewById(R.id.minsLabel);
        dateEntryText = (TextView) findViewById(R.id.dateEntryText);
    }

    private void setLocalization() {
        // Each call passes a lookup key and the English text shown when Engine has no translation
        // for that key.
        notesLabel.setText(Engine.getInstance().getLocalizedString("kTextNotes", "Notes"));
        metLabel.setText(Engine.getInstance().getLocalizedString("kMets", "METs"));
        caloriesLabel.setText(Engine.getInstance().getLocalizedString("kCalories2", "Calories"));
        exerciseLabel.setText(Engine.getInstance().getLocalizedString("kExercise", "Exercise"));
        hoursLabel.setText(Engine.getInstance().getLocalizedString("kHours", "Hours"));
        minsLabel.setText(Engine.getInstance().getLocalizedString("kTextMins", "Mins"));
        dateEntryText.setText(Engine.getInstance().getLocalizedString("kHours", "Hours"));
    }

    @Override
    protected void clinicreaded(String result) { }

    @Override
    protected void permission(String json) { }
}
