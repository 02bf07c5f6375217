package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.widget.Button;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

/**
 * View references for one blood glucose row; deleteButton is the row's delete button.
 */
public class BloodGlucoseViewHolderAdapter extends ViewHolderAdapter {
    public TextView volume;
    public TextView unit;
    public TextView insulin;
    public TextView date;
    public TextView meal;
    public TextView note;
    public TextView txtUser;
    public Button deleteButton;
}
