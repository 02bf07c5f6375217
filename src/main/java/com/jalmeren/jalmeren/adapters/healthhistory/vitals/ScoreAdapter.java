/*
 * Fills a score history row from one reading's JSON: an optional note, the score from "Q", the
 * source name and a formatted date. The date is built with the inherited timestamp, calendar and
 * formatters. getElements gives setElements fresh view references on each bind.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.ScoreViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreAdapter extends BaseAdapter {

    public ScoreAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    public void setElements(View convertView, JSONObject vitalObj) {
        ScoreViewHolderAdapter holder = new ScoreViewHolderAdapter();

        holder = (ScoreViewHolderAdapter) getElements(convertView);
        try {

            // A missing "N" makes getString throw, and the catch skips the score, name and date;
            // an empty "N" hides both note views.
            if (!TextUtils.isEmpty(vitalObj.getString("N"))) {
                holder.note.setText(vitalObj.getString("N"));
                holder.note.setVisibility(View.VISIBLE);
                holder.aboveNote.setVisibility(View.VISIBLE);
            } else {
                holder.note.setVisibility(View.GONE);
                holder.aboveNote.setVisibility(View.GONE);
            }
            // There is no else branch: a missing or empty "Q" leaves the score view's current text
            // unchanged.
            if (vitalObj.has("Q") && !TextUtils.isEmpty(vitalObj.getString("Q"))) {
                holder.txtScore.setText(vitalObj.getString("Q") + "");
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

            // The date is set last. A non-numeric "vitalDate" throws NumberFormatException from
            // setDateFormat, and this catch does not handle it.
            setDateFormat(vitalObj.getString("vitalDate"), holder);
        }catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public ViewHolderAdapter getElements(View convertView) {
        ScoreViewHolderAdapter holder = new ScoreViewHolderAdapter();
        // The score is written into the view with id txtPainLevel, so the row layout must define
        // that id.
        holder.txtScore =  convertView.findViewById(R.id.txtPainLevel);
        holder.note =  convertView.findViewById(R.id.note);
        holder.userName =  convertView.findViewById(R.id.userName);
        holder.date =  convertView.findViewById(R.id.date);
        holder.aboveNote=convertView.findViewById(R.id.aboveNote);
        return holder;
    }

    /**
     * Converts an epoch-milliseconds string to a Timestamp, parses its text with dateFormatter and
     * re-formats it with dateFormatter2. On ParseException, it falls back to MM/DD/YY HH:MM:SS
     * through %TD and %TT.
     */
    private void setDateFormat(String s, ScoreViewHolderAdapter holder) {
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
