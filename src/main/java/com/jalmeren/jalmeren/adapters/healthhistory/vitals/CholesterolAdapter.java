/*
 * Fills one cholesterol history row from a vital's JSON object. setElements first calls
 * getElements to look up the row's views in a new holder. It then writes each of the four readings
 * as a localized label followed by the raw string stored under its key, and after them the decoded
 * note, the source name and the formatted date. A missing key shows as an empty value after its
 * label, since optString returns "" for it.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.view.View;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.CholesterolViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

import org.json.JSONObject;

/**
 * Binds cholesterol rows: "L" LDL, "H" HDL, "G" triglycerides, "T" total (mg/dL).
 */
public class CholesterolAdapter extends BaseAdapter {

    public CholesterolAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    public void setElements(View view, JSONObject vitalObj) {
        // The holder is built again on every bind rather than kept on the view, so each bind
        // repeats the seven findViewById lookups in getElements.
        CholesterolViewHolderAdapter holder = (CholesterolViewHolderAdapter) getElements(view);
        Engine engine = Engine.getInstance();
        // The readings are shown exactly as stored, without parsing, so no unit or rounding is
        // applied here.
        holder.ldl.setText(engine.getLocalizedString("kLDL", "LDL") + ": " + vitalObj.optString("L"));
        holder.hdl.setText(engine.getLocalizedString("kHDL", "HDL") + ": " + vitalObj.optString("H"));
        holder.triglyceride.setText(engine.getLocalizedString("kTriglyceride", "Triglyceride") + ": " + vitalObj.optString("G"));
        holder.total.setText(engine.getLocalizedString("kTotal", "Total") + ": " + vitalObj.optString("T"));
        String note = decodeNote(vitalObj.optString("N"));
        holder.note.setText(note);
        // An empty decoded note removes the note view from the layout instead of leaving a blank
        // line.
        holder.note.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
        holder.txtUser.setText(sourceName(vitalObj));
        holder.date.setText(displayDate(vitalObj.optString("vitalDate")));
    }

    @Override
    public ViewHolderAdapter getElements(View view) {
        CholesterolViewHolderAdapter holder = new CholesterolViewHolderAdapter();
        holder.ldl = view.findViewById(R.id.ldl);
        holder.hdl = view.findViewById(R.id.hdl);
        holder.triglyceride = view.findViewById(R.id.triglyceride);
        holder.total = view.findViewById(R.id.total);
        holder.date = view.findViewById(R.id.date);
        holder.note = view.findViewById(R.id.note);
        holder.txtUser = view.findViewById(R.id.txtUser);
        return holder;
    }
}
