package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one blood pressure row; aboveNote sits over the note text.
 */
public class BloodPressureViewHolderAdapter extends ViewHolderAdapter {
    public TextView diastolic;
    public TextView systolic;
    public TextView userEntered;
    public TextView note;
    public TextView irregular;
    public TextView date;
    public TextView rate;
    public View aboveNote;
}
