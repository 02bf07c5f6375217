/*
 * Plain holder with no logic: ldl, hdl, triglyceride and total for the readings, then date, note
 * and txtUser, each null until assigned.
 */
package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one cholesterol row.
 */
public class CholesterolViewHolderAdapter extends ViewHolderAdapter {
    public TextView ldl;
    public TextView hdl;
    public TextView triglyceride;
    public TextView total;
    public TextView date;
    public TextView note;
    public TextView txtUser;
}
