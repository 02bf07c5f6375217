/*
 * Plain holder with no logic: six measurement TextViews from chest to calf, then date, note and
 * txtUser, each null until the code that builds the row assigns it.
 */
package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one body measurement row.
 */
public class BodyMeasurementViewHolderAdapter extends ViewHolderAdapter {
    public TextView chest;
    public TextView waist;
    public TextView hips;
    public TextView arm;
    public TextView thigh;
    public TextView calf;
    public TextView date;
    public TextView note;
    public TextView txtUser;
}
