/*
 * Fills a pain-level history row from one reading's JSON: an optional note, the level text, the
 * source name and a formatted date. getElements looks up fresh view references on every call, and
 * setElements writes them in a fixed order, reading "N" first. The timestamp, calendar and two
 * date formatters it uses are inherited from BaseAdapter and shared by all rows of this adapter.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.PainLevelViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PainLevelAdapter extends BaseAdapter {

    public PainLevelAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    public void setElements(View convertView, JSONObject vitalObj) {
        PainLevelViewHolderAdapter holder = new PainLevelViewHolderAdapter();

        holder = (PainLevelViewHolderAdapter) getElements(convertView);
        try {
            // getString throws when "N" is absent, and the catch then skips the level, name and
            // date, so a reused row keeps its earlier text. An empty "N" hides the note and the
            // view above it.
            if (!TextUtils.isEmpty(vitalObj.getString("N"))) {
                holder.note.setText(vitalObj.getString("N"));
                holder.note.setVisibility(View.VISIBLE);
                holder.aboveNote.setVisibility(View.VISIBLE);
            } else {
                holder.note.setVisibility(View.GONE);
                holder.aboveNote.setVisibility(View.GONE);
            }
            // The level text is shown only when "L" is present and non-empty; otherwise it is cleared.
            if (vitalObj.has("L") && !TextUtils.isEmpty(vitalObj.getString("L"))) {
                holder.txtPainLevel.setText(vitalObj.getString("L") + "");
            } else {
                holder.txtPainLevel.setText("");
            }
            // When "P" is missing or empty, the default label is shown. Only a missing "P" also
            // turns the name blue; a row reused for a reading with "P" is black again.
            if (vitalObj.has("P")) {
                holder.userName.setTextColor(Color.BLACK);
                if (!TextUtils.isEmpty(vitalObj.getString("P"))) {
                    holder.userName.setText(vitalObj.getString("P"));
                } else {
                    holder.userName.setText(Engine.getInstance().getLocalizedString("kManuallyEnteredUser","Manually entered by user"));
                }
            } else {
                holder.userName.setText(Engine.getInstance().getLocalizedString("kManuallyEnteredUser","Manually entered by user"));
                holder.userName.setTextColor(Color.rgb(38, 38, 200));
            }

            // The date is written last, so a missing "vitalDate" leaves the other fields already
            // updated.
            setDateFormat(vitalObj.getString("vitalDate"), holder);
        }catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public ViewHolderAdapter getElements(View convertView) {
        // Builds a new holder on each call; nothing is cached on convertView.
        PainLevelViewHolderAdapter holder = new PainLevelViewHolderAdapter();
        holder.txtPainLevel =  convertView.findViewById(R.id.txtPainLevel);
        holder.note =  convertView.findViewById(R.id.note);
        holder.userName =  convertView.findViewById(R.id.userName);
        holder.date =  convertView.findViewById(R.id.date);
        holder.aboveNote=convertView.findViewById(R.id.aboveNote);
        return holder;
    }

    /**
     * Converts an epoch-milliseconds string to a Timestamp, parses its text with the inherited
     * dateFormatter and re-formats it with dateFormatter2. If parsing fails, it falls back to
     * MM/DD/YY HH:MM:SS through %TD and %TT. A non-numeric s throws NumberFormatException, which
     * neither this method nor setElements catches.
     */
    private void setDateFormat(String s, PainLevelViewHolderAdapter holder) {
        vitalTmstamp = new Timestamp(Long.parseLong(s));
        try {
            viewHolderCalendar.setTime(Objects.requireNonNull(dateFormatter.parse(vitalTmstamp + "")));
            holder.date.setText(dateFormatter2.format(viewHolderCalendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            String date = String.format("%1$TD %1$TT", new Timestamp(Long.parseLong(s)));
            holder.date.setText(date);
        }
    }
}
