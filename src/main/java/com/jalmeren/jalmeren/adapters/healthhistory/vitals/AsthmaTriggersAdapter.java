/*
 * Binds asthma-trigger records. Six fields hold option indices, which labelled turns back into
 * text through the option lists of AddAsthmaTriggersView and shows after a localized label. The
 * note, the source and the reading time go through the decodeNote, sourceName and displayDate
 * helpers of BaseAdapter. Unlike the note, the option lines are never hidden: a missing or unknown
 * choice shows the bare label.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.view.View;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.AsthmaTriggersViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddAsthmaTriggersView;

import java.util.List;

import org.json.JSONObject;

/**
 * Binds asthma-trigger rows. The stored values are indices into the option lists of
 * AddAsthmaTriggersView; an index outside a list leaves that line empty.
 */
public class AsthmaTriggersAdapter extends BaseAdapter {

    public AsthmaTriggersAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    public void setElements(View view, JSONObject vitalObj) {
        AsthmaTriggersViewHolderAdapter holder = (AsthmaTriggersViewHolderAdapter) getElements(view);
        Engine engine = Engine.getInstance();
        holder.severity.setText(labelled(engine.getLocalizedString("kSeverity", "Severity"), AddAsthmaTriggersView.severityOptions(), vitalObj.optString("severity")));
        holder.remedy.setText(labelled(engine.getLocalizedString("kRemedy", "Remedy"), AddAsthmaTriggersView.remedyOptions(), vitalObj.optString("remedy")));
        // The stored key here is "surround", and the activity line below uses the Condition label.
        holder.surroundings.setText(labelled(engine.getLocalizedString("kSurroundings", "Surroundings"), AddAsthmaTriggersView.surroundingsOptions(), vitalObj.optString("surround")));
        holder.when.setText(labelled(engine.getLocalizedString("kWhen", "When"), AddAsthmaTriggersView.whenOptions(), vitalObj.optString("when")));
        holder.where.setText(labelled(engine.getLocalizedString("kWhere", "Where"), AddAsthmaTriggersView.whereOptions(), vitalObj.optString("where")));
        holder.activity.setText(labelled(engine.getLocalizedString("kCondition", "Condition"), AddAsthmaTriggersView.conditionOptions(), vitalObj.optString("activity")));
        String note = decodeNote(vitalObj.optString("N"));
        holder.note.setText(note);
        // decodeNote maps null and the text "null" to "", so both of these hide the note.
        holder.note.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
        holder.txtUser.setText(sourceName(vitalObj));
        // vitalDate is the epoch-millisecond text that BaseAdapter.toJson copied from the record.
        holder.date.setText(displayDate(vitalObj.optString("vitalDate")));
    }

    /**
     * Example: index "2" with a four-entry list gives "Severity: " followed by options[2]. Values
     * "7", "-1", "" or "null" fail either the range check or the parse and give "Severity:" alone.
     */
    private String labelled(String label, String[] options, String index) {
        try {
            int i = Integer.parseInt(index);
            if (i >= 0 && i < options.length)
                return label + ": " + options[i];
        } catch (NumberFormatException ignored) {
        }
        return label + ":";
    }

    /**
     * Creates a fresh holder on each call; setElements casts the result, so this must return an
     * AsthmaTriggersViewHolderAdapter.
     */
    @Override
    public ViewHolderAdapter getElements(View view) {
        AsthmaTriggersViewHolderAdapter holder = new AsthmaTriggersViewHolderAdapter();
        holder.severity = view.findViewById(R.id.severity);
        holder.remedy = view.findViewById(R.id.remedy);
        holder.surroundings = view.findViewById(R.id.surroundings);
        holder.when = view.findViewById(R.id.when);
        holder.where = view.findViewById(R.id.where);
        holder.activity = view.findViewById(R.id.activity);
        holder.date = view.findViewById(R.id.date);
        holder.note = view.findViewById(R.id.note);
        holder.txtUser = view.findViewById(R.id.txtUser);
        return holder;
    }
}
