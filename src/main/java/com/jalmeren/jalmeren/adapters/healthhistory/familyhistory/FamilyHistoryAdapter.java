/*
 * Supplies RecordAdapter with the family-history vital data keys, the matching row TextView ids
 * and the labels. RecordAdapter walks the three arrays together by index and does all the binding.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.familyhistory;

import android.app.Activity;

import com.jalmeren.jalmeren.adapters.healthhistory.RecordAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

/**
 * Rows of the family history (vital type 12): condition, relative, relationship, dates of birth
 * and death, region of origin and notes.
 */
public class FamilyHistoryAdapter extends RecordAdapter {

    public FamilyHistoryAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    protected String[] keys() {
        // The three arrays must keep the same length and order, because index i of keys, viewIds
        // and labels describes one line. "N" is the note, which RecordAdapter URL-decodes.
        return new String[]{"condition", "relativeName", "relationship", "dateOfBirth", "dateOfDeath", "regionOfOrigin", "N"};
    }

    @Override
    protected int[] viewIds() {
        return new int[]{R.id.condition, R.id.relativeName, R.id.relationship, R.id.dateOfBirth, R.id.dateOfDeath, R.id.regionOfOrigin, R.id.note};
    }

    @Override
    protected String[][] labels() {
        // The null entries, for the condition and the note, show the value without a label prefix.
        return new String[][]{null, {"kRelativeName", "Relative"}, {"kRelationship", "Relationship"}, {"kDateOfBirth", "Date of birth"},
                {"kDateOfDeath", "Date of death"}, {"kRegionOfOrigin", "Region of origin"}, null};
    }
}
