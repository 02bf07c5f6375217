/*
 * Shows one Protime/INR entry: the localized label with the raw "I" string, the decoded note
 * (hidden when empty), the source name and the formatted date. setElements builds its holder
 * through getElements on every bind and then writes each view.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.view.View;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.ProtimeINRViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

import org.json.JSONObject;

/**
 * Binds Protime/INR rows: the INR value ("I"), its note and source.
 */
public class ProtimeINRAdapter extends BaseAdapter {

    public ProtimeINRAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    public void setElements(View view, JSONObject vitalObj) {
        ProtimeINRViewHolderAdapter holder = (ProtimeINRViewHolderAdapter) getElements(view);
        // "I" is shown as stored, without parsing, so a missing value leaves only the label and
        // the colon.
        holder.proTimeInr.setText(Engine.getInstance().getLocalizedString("kProtimeINR", "Protime/INR") + ": " + vitalObj.optString("I"));
        String note = decodeNote(vitalObj.optString("N"));
        holder.note.setText(note);
        // An empty decoded note takes the note view out of the layout.
        holder.note.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
        holder.txtUser.setText(sourceName(vitalObj));
        holder.date.setText(displayDate(vitalObj.optString("vitalDate")));
    }

    @Override
    public ViewHolderAdapter getElements(View view) {
        ProtimeINRViewHolderAdapter holder = new ProtimeINRViewHolderAdapter();
        holder.proTimeInr = view.findViewById(R.id.pro_time_inr);
        holder.date = view.findViewById(R.id.date);
        holder.note = view.findViewById(R.id.note);
        holder.txtUser = view.findViewById(R.id.txtUser);
        return holder;
    }
}
