/*
 * Plain holder with no logic; its four public TextView fields stay null until the code that builds
 * the row assigns them.
 */
package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one A1C row.
 */
public class A1CViewHolderAdapter extends ViewHolderAdapter {
    public TextView a1c;
    public TextView date;
    public TextView txtUser;
    public TextView note;
}
