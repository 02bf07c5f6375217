/*
 * Plain holder with no logic; unlike most vitals holders it has no note field, only height, unit,
 * date and txtUser.
 */
package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one height row.
 */
public class HeightViewHolderAdapter extends ViewHolderAdapter {
    public TextView height;
    public TextView unit;
    public TextView date;
    public TextView txtUser;
}
