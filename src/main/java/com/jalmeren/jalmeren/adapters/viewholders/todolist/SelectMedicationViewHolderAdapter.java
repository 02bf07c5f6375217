package com.jalmeren.jalmeren.adapters.viewholders.todolist;

import android.widget.TextView;

/**
 * Plain holder of the to-do row that opens the as-needed medication picker; the field stays null
 * until assigned.
 */
public class SelectMedicationViewHolderAdapter {
    public TextView actionName;

    public SelectMedicationViewHolderAdapter() {
    }
}
