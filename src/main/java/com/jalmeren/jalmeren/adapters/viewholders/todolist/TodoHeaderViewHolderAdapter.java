package com.jalmeren.jalmeren.adapters.viewholders.todolist;

import android.widget.TextView;

/**
 * Plain holder of a to-do section header row; the field stays null until assigned.
 */
public class TodoHeaderViewHolderAdapter {
    public TextView header;

    public TodoHeaderViewHolderAdapter() {
    }
}
