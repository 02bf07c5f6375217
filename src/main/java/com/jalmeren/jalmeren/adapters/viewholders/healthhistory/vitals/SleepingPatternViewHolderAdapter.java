/*
 * Plain holder with no logic: sleepTime and timesAwakened, then date, note and txtUser, each a
 * public TextView that stays null until assigned.
 */
package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one sleep row.
 */
public class SleepingPatternViewHolderAdapter extends ViewHolderAdapter {
    public TextView sleepTime;
    public TextView timesAwakened;
    public TextView date;
    public TextView note;
    public TextView txtUser;
}
