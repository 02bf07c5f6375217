/*
 * Plain holder with no logic: temperature and measuringSystem, then date, note and txtUser, each a
 * public TextView that stays null until assigned.
 */
package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one temperature row.
 */
public class TemperatureViewHolderAdapter extends ViewHolderAdapter {
    public TextView temperature;
    public TextView measuringSystem;
    public TextView date;
    public TextView note;
    public TextView txtUser;
}
