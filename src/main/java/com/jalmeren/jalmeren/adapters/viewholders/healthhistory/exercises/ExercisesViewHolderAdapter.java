package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.exercises;

import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one exercise row; hrLabel and minLabel follow the hour and minute values.
 */
public class ExercisesViewHolderAdapter extends ViewHolderAdapter {
    public TextView hours;
    public TextView mins;
    public TextView numberOfSteps;
    public TextView distance;
    public TextView hrLabel;
    public TextView minLabel;
    public TextView userEntered;
    public TextView date;
    public TextView exercise;
    public TextView calories;
    public TextView notes;
}
