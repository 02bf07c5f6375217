/*
 * Configures the generic record list for immunizations, type 10: its add screen, its three titles
 * and an immunization item adapter.
 */
package com.jalmeren.jalmeren.activities.healthhistory.immunizations;

import android.widget.ListAdapter;

import com.jalmeren.jalmeren.activities.healthhistory.VitalRecordsActivity;
import com.jalmeren.jalmeren.adapters.healthhistory.immunizations.ImmunizationsAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

/**
 * Immunizations (vital type 10): the list, add, and edit or delete in edit mode.
 */
public class ImmunizationsActivity extends VitalRecordsActivity {

    public ImmunizationsActivity() {
        // Title pairs in the order list, view, edit, which title(0), title(1) and title(2) read.
        super("10", AddImmunizationsActivity.class, "kImmunizations", "Immunizations",
                "kViewImmunization", "View Immunization", "kEditImmunization", "Edit Immunization");
    }

    @Override
    protected ListAdapter listAdapter(List<VitalListModel.VitalsList> records) {
        return new ImmunizationsAdapter(this, R.layout.immunizations_item, records);
    }
}
