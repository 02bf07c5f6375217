/*
 * Gives RecordAdapter the immunization keys, TextView ids and labels, which it reads in parallel
 * by index to fill or hide the row's lines.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.immunizations;

import android.app.Activity;

import com.jalmeren.jalmeren.adapters.healthhistory.RecordAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

/**
 * Rows of the immunization list (vital type 10): the immunization, its sequence number, date and
 * notes.
 */
public class ImmunizationsAdapter extends RecordAdapter {

    public ImmunizationsAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    protected String[] keys() {
        // Index-aligned with viewIds and labels, so adding a key means adding an id and a label
        // (or null) at the same position.
        return new String[]{"type", "sequenceNumber", "date", "N"};
    }

    @Override
    protected int[] viewIds() {
        return new int[]{R.id.immunizationType, R.id.sequenceNumber, R.id.date, R.id.note};
    }

    @Override
    protected String[][] labels() {
        // The type and the note show their bare values.
        return new String[][]{null, {"kSequenceNumber", "Sequence number"}, {"kDate", "Date"}, null};
    }
}
