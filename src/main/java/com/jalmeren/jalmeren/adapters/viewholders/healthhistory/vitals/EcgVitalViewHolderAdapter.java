/*
 * Holds the views for one ECG vital row: date, user name, a note with a view above it, and a
 * layout for the ECG content. It has no constructor, so whoever creates it assigns the public
 * fields.
 */
package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

public class EcgVitalViewHolderAdapter extends ViewHolderAdapter {
    public TextView date;
    public TextView userName;
    public View aboveNote;
    public TextView note;
    public LinearLayout layEcg;
}
