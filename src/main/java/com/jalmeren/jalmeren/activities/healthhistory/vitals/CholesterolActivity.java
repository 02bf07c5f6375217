/*
 * Shows the user's cholesterol readings as a chart above a list. The constructor hands
 * ChartedVitalsActivity the vital type "9", a localization key with its fallback title, and
 * AddCholesterolActivity for new readings. It also passes three arrays of codes, labels and colors
 * that line up by index, so "L" goes with LDL in red and "T" with Total in blue.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.graphics.Color;
import android.widget.ListAdapter;

import com.jalmeren.jalmeren.adapters.healthhistory.vitals.CholesterolAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

/**
 * Cholesterol readings (vital type 9) as a chart of LDL, HDL, triglycerides and total above the list.
 */
public class CholesterolActivity extends ChartedVitalsActivity {

    public CholesterolActivity() {
        super("9", "kCholesterol", "Cholesterol", AddCholesterolActivity.class,
                new String[]{"L", "H", "G", "T"},
                new String[]{"LDL", "HDL", "Triglyceride", "Total"},
                new int[]{Color.RED, Color.rgb(0, 128, 0), Color.rgb(255, 165, 0), Color.BLUE});
    }

    @Override
    protected ListAdapter listAdapter(List<VitalListModel.VitalsList> readings) {
        // Each reading in the list is drawn by CholesterolAdapter with the cholesterol_item row.
        return new CholesterolAdapter(this, R.layout.cholesterol_item, readings);
    }
}
