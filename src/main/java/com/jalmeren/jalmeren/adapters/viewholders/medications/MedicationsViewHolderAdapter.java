package com.jalmeren.jalmeren.adapters.viewholders.medications;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for one medication row: the product, its dosage and reminders, notes and the
 * product picture.
 */
public class MedicationsViewHolderAdapter {
    public TextView name;
    public TextView dosage;
    public TextView reminders;
    public TextView notes;
    public ImageView image;
}
