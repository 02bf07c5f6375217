/*
 * Fills a pulse-oximeter row: oxygen saturation with a "%" unit, pulse rate with " bpm", an
 * optional note, the source name and a formatted date. setElements takes fresh view references
 * from getElements each time, and it clears or hides the saturation and rate views when their
 * fields are missing or empty. The class declares its own timestamp, calendar and formatters, and
 * these hide any inherited fields of the same name.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.PulseOximeterViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PulseOxiMeterAdapter extends BaseAdapter {
    Activity activity;
    RecyclerClick recyclerClick;
    Context context;
    protected Timestamp vitalTmstamp;
    protected Calendar viewHolderCalendar = Calendar.getInstance();
    List<VitalListModel.VitalsList> pulseOxiMeterList = new ArrayList<>();
    /**
     * No Locale is passed, so the default locale is used; the weekday and AM/PM names from
     * dateFormatter2 therefore follow the device language.
     */
    protected SimpleDateFormat        dateFormatter      = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    protected SimpleDateFormat        dateFormatter2     = new SimpleDateFormat(
            "EEE yyyy-MM-dd hh:mm a");


    public PulseOxiMeterAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    /**
     * Round-trips through text: a Timestamp at 14:05:30.250 prints its fraction after the seconds,
     * dateFormatter stops parsing at the seconds, and dateFormatter2 shows the weekday, the date
     * and "02:05 PM". A non-numeric s throws NumberFormatException from parseLong, and neither
     * this method nor setElements catches it.
     */
    private void setDateFormat(String s, PulseOximeterViewHolderAdapter holder) {
        vitalTmstamp = new Timestamp(Long.parseLong(s));
        try {
            viewHolderCalendar.setTime(Objects.requireNonNull(dateFormatter.parse(vitalTmstamp + "")));
            holder.date.setText(dateFormatter2.format(viewHolderCalendar.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
            // Runs only when parse fails, not when parseLong does; %TD and %TT print MM/DD/YY and
            // HH:MM:SS.
            String date = String.format("%1$TD %1$TT", new Timestamp(Long.parseLong(s)));
            holder.date.setText(date);
        }
    }


    @Override
    public void setElements(View convertView, JSONObject vitalObj) {
        PulseOximeterViewHolderAdapter holder = new PulseOximeterViewHolderAdapter();

        holder = (PulseOximeterViewHolderAdapter) getElements(convertView);
        try {

            // A missing "N" makes getString throw, and the catch skips every later step; an empty
            // "N" hides the note and the view above it.
            if (!TextUtils.isEmpty(vitalObj.getString("N"))) {
                holder.note.setText(vitalObj.getString("N"));
                holder.note.setVisibility(View.VISIBLE);
                holder.aboveNote.setVisibility(View.VISIBLE);
            } else {
                holder.note.setVisibility(View.GONE);
                holder.aboveNote.setVisibility(View.GONE);
            }
            // A missing or empty saturation clears the value and its "%" unit.
            if (vitalObj.has("O") && !TextUtils.isEmpty(vitalObj.getString("O"))) {
                holder.spo2Value.setText(vitalObj.getString("O"));
                holder.spo2Per.setText("%");
            } else {
                holder.spo2Value.setText("");
                holder.spo2Per.setText("");
            }
            // A missing or empty rate hides both the value and its " bpm" unit; a rate shows both
            // again on a reused row.
            if (vitalObj.has("R") && !TextUtils.isEmpty(vitalObj.getString("R"))) {
                holder.pulseRate.setText(vitalObj.getString("R"));
                holder.pulseRatePer.setText(" bpm");
                holder.pulseRate.setVisibility(View.VISIBLE);
                holder.pulseRatePer.setVisibility(View.VISIBLE);
            } else {
                holder.pulseRate.setVisibility(View.GONE);
                holder.pulseRatePer.setVisibility(View.GONE);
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

            // The date is written last, so the values and name are already set if "vitalDate" is
            // missing.
            setDateFormat(vitalObj.getString("vitalDate"), holder);
        }catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public ViewHolderAdapter getElements(View convertView) {
        PulseOximeterViewHolderAdapter holder = new PulseOximeterViewHolderAdapter();
        // All eight lookups are repeated on each bind; the holder is not stored on the view.
        holder.spo2Value = (TextView) convertView.findViewById(R.id.spo2Value);
        holder.pulseRate = (TextView) convertView.findViewById(R.id.pulseRate);
        holder.spo2Per = (TextView) convertView.findViewById(R.id.spo2Per);
        holder.pulseRatePer = (TextView) convertView.findViewById(R.id.pulseRatePer);
        holder.note = (TextView) convertView.findViewById(R.id.note);
        holder.userName = (TextView) convertView.findViewById(R.id.userName);
        holder.date = (TextView) convertView.findViewById(R.id.date);
        holder.aboveNote = convertView.findViewById(R.id.aboveNote);
        return holder;
    }


}
