/*
 * Holds the views for a score vital row: date, user name, a note with a view above it, and the
 * score text. The public fields are assigned by whoever creates the holder.
 */
package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

public class ScoreViewHolderAdapter extends ViewHolderAdapter {
    public TextView date;
    public TextView userName;
    public View aboveNote;
    public TextView note;
    public TextView txtScore;
}
