/*
 * Binds body measurement records. Each of the six measurements goes through show, which hides a
 * missing value and otherwise writes the localized label followed by the value as returned by
 * Utils.setRequiredValue. The note, source and date go through the BaseAdapter helpers, as in the
 * other vitals rows. getElements builds a new holder on each bind, which setElements fills at
 * once.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.BodyMeasurementViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.Utils;

import java.util.List;

import org.json.JSONObject;

/**
 * Binds body measurement rows: "C" chest, "W" waist, "H" hips, "A" arm, "T" thigh, "CA" calf;
 * stored in centimetres and shown in the user's unit as the PHR list shows them; an empty measurement hides its line.
 */
public class BodyMeasurementAdapter extends BaseAdapter {

    public BodyMeasurementAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    public void setElements(View view, JSONObject vitalObj) {
        // The cast relies on getElements returning a BodyMeasurementViewHolderAdapter.
        BodyMeasurementViewHolderAdapter holder = (BodyMeasurementViewHolderAdapter) getElements(view);
        show(holder.chest, "kChest", "Chest", vitalObj.optString("C"));
        show(holder.waist, "kWaist", "Waist", vitalObj.optString("W"));
        show(holder.hips, "kHips", "Hips", vitalObj.optString("H"));
        show(holder.arm, "kArm", "Arm", vitalObj.optString("A"));
        show(holder.thigh, "kThigh", "Thigh", vitalObj.optString("T"));
        show(holder.calf, "kCalf", "Calf", vitalObj.optString("CA"));
        // The note is URL-decoded; unlike in ProceduresAdapter, backslash-n pairs are left as they
        // are.
        String note = decodeNote(vitalObj.optString("N"));
        holder.note.setText(note);
        holder.note.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
        holder.txtUser.setText(sourceName(vitalObj));
        holder.date.setText(displayDate(vitalObj.optString("vitalDate")));
    }

    private void show(TextView view, String key, String label, String value) {
        // A missing key gives "" from optString and a JSON null gives "null"; both hide the line,
        // as does null. Example: {"C":"90","W":null} shows the chest line and hides the waist
        // line.
        if (value == null || value.isEmpty() || value.equals("null")) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // The value text passes through Utils.setRequiredValue before display, and the label
            // comes from getLocalizedString with its English default.
            view.setText(Engine.getInstance().getLocalizedString(key, label) + ": " + Utils.INSTANCE.setRequiredValue(value));
        }
    }

    /**
     * Looks up all nine views again on every call, so a row's views are found once per bind.
     */
    @Override
    public ViewHolderAdapter getElements(View view) {
        BodyMeasurementViewHolderAdapter holder = new BodyMeasurementViewHolderAdapter();
        holder.chest = view.findViewById(R.id.chest);
        holder.waist = view.findViewById(R.id.waist);
        holder.hips = view.findViewById(R.id.hips);
        holder.arm = view.findViewById(R.id.arm);
        holder.thigh = view.findViewById(R.id.thigh);
        holder.calf = view.findViewById(R.id.calf);
        holder.date = view.findViewById(R.id.date);
        holder.note = view.findViewById(R.id.note);
        holder.txtUser = view.findViewById(R.id.txtUser);
        return holder;
    }
}
