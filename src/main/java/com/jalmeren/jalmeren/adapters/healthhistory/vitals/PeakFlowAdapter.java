/*
 * Fills a PEF, FEV1 and FVC history row from one reading's JSON. setElements gets fresh view
 * references from getElements, writes fixed titles and units, then fills the note, the three
 * values, the source name and a date. setDateFormat builds that date from the inherited timestamp,
 * calendar and formatters.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.PeakFlowViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PeakFlowAdapter extends BaseAdapter {

    public PeakFlowAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    public void setElements(View convertView, JSONObject vitalObj) {
        PeakFlowViewHolderAdapter holder = new PeakFlowViewHolderAdapter();

        holder = (PeakFlowViewHolderAdapter) getElements(convertView);
        // Titles and units are written outside the try, so they are set even when the JSON fields
        // below are missing.
        holder.txtVitalTitlePEF.setText("PEF");
        holder.txtVitalPEFUnit.setText("L/Min");
        holder.txtVitalTitleFEV.setText("FEV1");
        holder.txtVitalFEVUnit.setText("L");
        holder.txtVitalTitleFVC.setText("FVC");
        holder.txtVitalFVCUnit.setText("L");
        try {
            // A missing "N" throws and skips everything below; only an empty one hides the note
            // views.
            if (!TextUtils.isEmpty(vitalObj.getString("N"))) {
                holder.note.setText(vitalObj.getString("N"));
                holder.note.setVisibility(View.VISIBLE);
                holder.aboveNote.setVisibility(View.VISIBLE);

            } else {
                holder.note.setVisibility(View.GONE);
                holder.aboveNote.setVisibility(View.GONE);
            }
            // None of these three has an else branch: a missing or empty value leaves the view's
            // current text unchanged.
            if (vitalObj.has("PEF") && !TextUtils.isEmpty(vitalObj.getString("PEF"))) {
                holder.txtVitalPEF.setText(vitalObj.getString("PEF") + "");
            }
            if (vitalObj.has("FEV1") && !TextUtils.isEmpty(vitalObj.getString("FEV1"))) {
                holder.txtVitalFEV.setText(vitalObj.getString("FEV1") + "");
            }
            if (vitalObj.has("FVC") && !TextUtils.isEmpty(vitalObj.getString("FVC"))) {
                holder.txtVitalFVC.setText(vitalObj.getString("FVC") + "");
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
            // setDateFormat, which this catch does not handle.
            setDateFormat(vitalObj.getString("vitalDate"), holder);
        }catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public ViewHolderAdapter getElements(View convertView) {
        // The row layout must define each of these ids, because setElements uses every field
        // without null checks.
        PeakFlowViewHolderAdapter holder = new PeakFlowViewHolderAdapter();
        holder.txtVitalTitlePEF =  convertView.findViewById(R.id.txtVitalTitlePEF);
        holder.note =  convertView.findViewById(R.id.note);
        holder.userName =  convertView.findViewById(R.id.userName);
        holder.date =  convertView.findViewById(R.id.date);
        holder.aboveNote=convertView.findViewById(R.id.aboveNote);
        holder.txtVitalPEF =  convertView.findViewById(R.id.txtVitalPEF);
        holder.txtVitalPEFUnit =  convertView.findViewById(R.id.txtVitalPEFUnit);


        holder.txtVitalTitleFEV =  convertView.findViewById(R.id.txtVitalTitleFEV);
        holder.txtVitalFEV =  convertView.findViewById(R.id.txtVitalFEV);
        holder.txtVitalFEVUnit =  convertView.findViewById(R.id.txtVitalFEVUnit);
        holder.txtVitalTitleFVC =  convertView.findViewById(R.id.txtVitalTitleFVC);
        holder.txtVitalFVC =  convertView.findViewById(R.id.txtVitalFVC);
        holder.txtVitalFVCUnit =  convertView.findViewById(R.id.txtVitalFVCUnit);

        return holder;
    }

    /**
     * Converts an epoch-milliseconds string to a Timestamp, parses its text with dateFormatter and
     * re-formats it with dateFormatter2. On ParseException, the date falls back to %TD %TT, that
     * is, MM/DD/YY and 24-hour HH:MM:SS.
     */
    private void setDateFormat(String s, PeakFlowViewHolderAdapter holder) {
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
