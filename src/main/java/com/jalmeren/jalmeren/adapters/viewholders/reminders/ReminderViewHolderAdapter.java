package com.jalmeren.jalmeren.adapters.viewholders.reminders;

import android.widget.TextView;

/**
 * Plain holder of a reminder row: its name and its schedule text. The fields stay null until
 * assigned.
 */
public class ReminderViewHolderAdapter {
    public TextView reminderName;
    public TextView reminderSchedule;

    public ReminderViewHolderAdapter() {
    }
}
