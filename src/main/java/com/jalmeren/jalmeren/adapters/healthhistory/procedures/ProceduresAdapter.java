/*
 * Fills procedure rows from the parsed vital data. getElements looks up the six TextViews, and
 * setElements passes each field, with an optional localized label, to show, which either hides the
 * line or writes "Label: value". Unlike the RecordAdapter rows, the note here is not URL-decoded;
 * only literal backslash-n pairs become line breaks.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.procedures;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.procedures.ProceduresViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

import org.json.JSONObject;

/**
 * Binds procedure rows: the procedure, its condition, the date typed on the form, physician,
 * hospital and notes; empty lines are hidden.
 */
public class ProceduresAdapter extends BaseAdapter {

    public ProceduresAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    public void setElements(View view, JSONObject vitalObj) {
        // getElements builds a new holder on every bind, so findViewById runs for each row each
        // time. The cast relies on getElements returning a ProceduresViewHolderAdapter.
        ProceduresViewHolderAdapter holder = (ProceduresViewHolderAdapter) getElements(view);
        Engine engine = Engine.getInstance();
        show(holder.procedure, null, vitalObj.optString("procedure"));
        show(holder.condition, engine.getLocalizedString("kCondition", "Condition"), vitalObj.optString("condition"));
        show(holder.date, engine.getLocalizedString("kDate", "Date"), vitalObj.optString("date"));
        show(holder.physician, engine.getLocalizedString("kPhysician", "Physician"), vitalObj.optString("physician"));
        show(holder.hospital, engine.getLocalizedString("kHospital", "Hospital"), vitalObj.optString("hospital"));
        // optString returns "" for a missing key, so replace always has a string to work on.
        show(holder.note, null, vitalObj.optString("N").replace("\\n", "\n"));
    }

    private void show(TextView view, String label, String value) {
        // optString turns a JSON null into the text "null", so that text counts as empty too.
        // Example: {"hospital":null} hides the hospital line.
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(label == null ? value : label + ": " + value);
        }
    }

    @Override
    public ViewHolderAdapter getElements(View view) {
        ProceduresViewHolderAdapter holder = new ProceduresViewHolderAdapter();
        holder.procedure = view.findViewById(R.id.procedure);
        holder.condition = view.findViewById(R.id.condition);
        holder.date = view.findViewById(R.id.date);
        holder.physician = view.findViewById(R.id.physician);
        holder.hospital = view.findViewById(R.id.hospital);
        holder.note = view.findViewById(R.id.note);
        return holder;
    }
}
