/*
 * Sets up the charted vitals screen for exercise records, type 8: its title, its add screen, the
 * calories and minutes series of the chart, and an exercise item adapter for the list.
 */
package com.jalmeren.jalmeren.activities.healthhistory.exercises;

import android.graphics.Color;
import android.widget.ListAdapter;

import com.jalmeren.jalmeren.adapters.healthhistory.exercises.ExercisesAdapter;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.ChartedVitalsActivity;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

/**
 * Exercise log (vital type 8): calories and minutes per day on the chart above the list of exercises.
 */
public class ExerciseActivity extends ChartedVitalsActivity {

    public ExerciseActivity() {
        // The three arrays run in parallel: data key "C" is charted as Calories in red, and "T" as
        // Minutes in blue.
        super("8", "kExercise", "Exercise", AddExerciseActivity.class,
                new String[]{"C", "T"},
                new String[]{"Calories", "Minutes"},
                new int[]{Color.RED, Color.BLUE});
    }

    @Override
    protected ListAdapter listAdapter(List<VitalListModel.VitalsList> readings) {
        // Each row uses the exercises_item layout.
        return new ExercisesAdapter(this, R.layout.exercises_item, readings);
    }
}
