/*
 * Plain holder with no logic: nine public TextView fields, from severity and remedy through date,
 * note and txtUser, each null until the code building the row assigns it.
 */
package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one asthma-trigger row.
 */
public class AsthmaTriggersViewHolderAdapter extends ViewHolderAdapter {
    public TextView severity;
    public TextView remedy;
    public TextView surroundings;
    public TextView when;
    public TextView where;
    public TextView activity;
    public TextView date;
    public TextView note;
    public TextView txtUser;
}
