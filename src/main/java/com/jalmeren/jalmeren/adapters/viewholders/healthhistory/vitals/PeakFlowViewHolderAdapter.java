/*
 * Holds the views for a peak flow vital row: date, user name and a note with a view above it. It
 * also has three text views each for FEV, FVC and PEF, one for the value, one for the unit and one
 * for the title. The public fields are assigned by whoever creates the holder.
 */
package com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals;

import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;

public class PeakFlowViewHolderAdapter extends ViewHolderAdapter {
    public TextView date;
    public TextView userName;
    public View aboveNote;
    public TextView note;
    public TextView txtVitalFEV;
    public TextView txtVitalFVC;
    public TextView txtVitalPEF;
    public TextView txtVitalFEVUnit;
    public TextView txtVitalFVCUnit;
    public TextView txtVitalPEFUnit;
    public TextView txtVitalTitleFEV;
    public TextView txtVitalTitleFVC;
    public TextView txtVitalTitlePEF;
}
