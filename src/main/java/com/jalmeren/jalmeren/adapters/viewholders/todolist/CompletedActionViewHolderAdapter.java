/*
 * Holds the views of one completed-action row; nothing here looks them up, so callers assign every
 * field before using it.
 */
package com.jalmeren.jalmeren.adapters.viewholders.todolist;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CompletedActionViewHolderAdapter {
    public TextView actionName,actionTime,actionStatus,actionNotes;
    public Button undobutton;
    public LinearLayout layComReminder;

    public CompletedActionViewHolderAdapter() {
    }
}
