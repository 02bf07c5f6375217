/*
 * Plain holder with no logic: the six public TextView fields stay null until the code building a
 * procedure row assigns them.
 */
package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.procedures;

import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one procedure row.
 */
public class ProceduresViewHolderAdapter extends ViewHolderAdapter {
    public TextView procedure;
    public TextView condition;
    public TextView date;
    public TextView physician;
    public TextView hospital;
    public TextView note;
}
