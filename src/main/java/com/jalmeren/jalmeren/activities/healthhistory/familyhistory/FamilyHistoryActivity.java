/*
 * Configures the generic record list for family history, type 12: its add screen, its three titles
 * and a family history item adapter.
 */
package com.jalmeren.jalmeren.activities.healthhistory.familyhistory;

import android.widget.ListAdapter;

import com.jalmeren.jalmeren.activities.healthhistory.VitalRecordsActivity;
import com.jalmeren.jalmeren.adapters.healthhistory.familyhistory.FamilyHistoryAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

/**
 * Family history (vital type 12): the list, add, and edit or delete in edit mode.
 */
public class FamilyHistoryActivity extends VitalRecordsActivity {

    public FamilyHistoryActivity() {
        // Title pairs in the order list, view, edit, which title(0), title(1) and title(2) read.
        super("12", AddFamilyHistoryActivity.class, "kFamilyHistory", "Family History",
                "kViewFamilyHistory", "View Family History", "kEditFamilyHistory", "Edit Family History");
    }

    @Override
    protected ListAdapter listAdapter(List<VitalListModel.VitalsList> records) {
        return new FamilyHistoryAdapter(this, R.layout.family_history_item, records);
    }
}
