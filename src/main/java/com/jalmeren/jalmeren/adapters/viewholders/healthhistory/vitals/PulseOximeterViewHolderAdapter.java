package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one pulse oximeter row; aboveNote sits over the note text.
 */
public class PulseOximeterViewHolderAdapter extends ViewHolderAdapter {
    public TextView userName;
    public TextView date;
    public TextView note;
    public TextView spo2Value;
    public TextView spo2Per;
    public TextView pulseRate;
    public TextView pulseRatePer;
    public View aboveNote;
}
