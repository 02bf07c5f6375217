/*
 * Shows A1C readings through ChartedVitalsActivity, which gets vital type "16", one series coded
 * "A" and labelled A1C in red, and AddA1CActivity for new readings. onCreate adds a link to the
 * blood glucose readings.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.jalmeren.jalmeren.adapters.healthhistory.vitals.A1CAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

/**
 * Diabetes management: the A1C readings (vital type 16) as chart and list; the toolbar's next button opens the
 * blood glucose readings.
 */
public class DiabetesManagementActivity extends ChartedVitalsActivity {

    public DiabetesManagementActivity() {
        super("16", "kDiabetesManagement", "Diabetes Management", AddA1CActivity.class,
                new String[]{"A"},
                new String[]{"A1C"},
                new int[]{Color.RED});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class's toolbar next button is relabelled and made visible only on this screen.
        // A tap opens BloodGlucoseActivity on top of this one without finishing it.
        txtNext.setText(Engine.getInstance().getLocalizedString("kTextBloodGlucose", "Blood Glucose"));
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setOnClickListener(v -> startActivity(new Intent(this, BloodGlucoseActivity.class)));
    }

    @Override
    protected ListAdapter listAdapter(List<VitalListModel.VitalsList> readings) {
        // Each reading in the list is drawn by A1CAdapter with the a1c_item row.
        return new A1CAdapter(this, R.layout.a1c_item, readings);
    }
}
