/*
 * Plain holder with no logic; its four public TextView fields, the reading plus date, note and
 * txtUser, stay null until assigned.
 */
package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one Protime/INR row.
 */
public class ProtimeINRViewHolderAdapter extends ViewHolderAdapter {
    public TextView proTimeInr;
    public TextView date;
    public TextView note;
    public TextView txtUser;
}
