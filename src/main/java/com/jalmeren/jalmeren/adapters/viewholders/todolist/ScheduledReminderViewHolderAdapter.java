/*
 * Holds the name, time, skip and complete views of one scheduled reminder row; the constructor
 * leaves every field null for callers to fill.
 */
package com.jalmeren.jalmeren.adapters.viewholders.todolist;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScheduledReminderViewHolderAdapter {
    public TextView reminderName;
    public TextView time;
    public Button skipButton;
    public Button completeButton;
    public LinearLayout laySchReminder;

    public ScheduledReminderViewHolderAdapter() {

    }
}
