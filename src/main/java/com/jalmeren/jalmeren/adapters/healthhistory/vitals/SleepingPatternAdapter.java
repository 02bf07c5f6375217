/*
 * Shows one sleep entry. "S" is parsed as whole minutes and split into hours and leftover minutes,
 * and "A" is shown as stored. The note, source and date are filled as in the other vital rows,
 * with an empty note hidden.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.view.View;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.SleepingPatternViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

import org.json.JSONObject;

/**
 * Binds sleep rows. "S" is the sleep time in minutes and "A" the number of times awakened.
 */
public class SleepingPatternAdapter extends BaseAdapter {

    public SleepingPatternAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    public void setElements(View view, JSONObject vitalObj) {
        SleepingPatternViewHolderAdapter holder = (SleepingPatternViewHolderAdapter) getElements(view);
        Engine engine = Engine.getInstance();
        // Zero stays when "S" is missing or is not a whole number (for example "7.5"), so the row
        // then reads 0 Hours 0 Mins.
        int minutes = 0;
        try {
            minutes = Integer.parseInt(vitalObj.optString("S"));
        } catch (NumberFormatException ignored) {
        }
        // Example: 455 minutes gives 455 / 60 = 7 hours and 455 % 60 = 35, shown with the English
        // texts as "Sleep Time: 7 Hours 35 Mins".
        holder.sleepTime.setText(engine.getLocalizedString("kSleepTime", "Sleep Time") + ": " + (minutes / 60) + " "
                + engine.getLocalizedString("kHours", "Hours") + " " + (minutes % 60) + " "
                + engine.getLocalizedString("kTextMins", "Mins"));
        // The awakened count is shown without parsing, so a missing "A" leaves the label alone.
        holder.timesAwakened.setText(engine.getLocalizedString("kTimeAwakened", "Times Awakened") + ": " + vitalObj.optString("A"));
        String note = decodeNote(vitalObj.optString("N"));
        holder.note.setText(note);
        holder.note.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
        holder.txtUser.setText(sourceName(vitalObj));
        holder.date.setText(displayDate(vitalObj.optString("vitalDate")));
    }

    @Override
    public ViewHolderAdapter getElements(View view) {
        SleepingPatternViewHolderAdapter holder = new SleepingPatternViewHolderAdapter();
        holder.sleepTime = view.findViewById(R.id.sleepTime);
        holder.timesAwakened = view.findViewById(R.id.timesAwakened);
        holder.date = view.findViewById(R.id.date);
        holder.note = view.findViewById(R.id.note);
        holder.txtUser = view.findViewById(R.id.txtUser);
        return holder;
    }
}
