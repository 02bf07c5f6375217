package com.jalmeren.jalmeren.adapters.viewholders.conditions;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references of one condition search row: its title and the arrow that opens the condition.
 */
public class ConditionsViewHolderAdapter {
    public TextView title;
    public ImageView arrow;
}
