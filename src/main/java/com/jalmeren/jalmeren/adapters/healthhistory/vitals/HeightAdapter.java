/*
 * Shows one height entry in the user's unit system. The stored "H" is parsed and first converted
 * to centimetres, multiplying by 2.54 when "U" is "1". That common value is then printed either as
 * whole centimetres, or rounded to whole inches and split into feet and inches. A missing or
 * unparsable "H" shows as 0.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.view.View;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.HeightViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Binds height rows. "H" is centimetres when "U" is "0" and inches when it is "1"; the value is
 * shown in the unit system the user has chosen (centimetres, or feet and inches).
 */
public class HeightAdapter extends BaseAdapter {

    public HeightAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    public void setElements(View view, JSONObject vitalObj) {
        HeightViewHolderAdapter holder = (HeightViewHolderAdapter) getElements(view);
        float value;
        try {
            value = Float.parseFloat(vitalObj.optString("H"));
        } catch (NumberFormatException e) {
            value = 0f;
        }
        // Any "U" other than "1", including a missing one, counts as centimetres.
        boolean storedMetric = !"1".equals(vitalObj.optString("U"));
        float cm = storedMetric ? value : value * 2.54f;
        if (isMetric()) {
            // "%.0f" rounds to whole centimetres, so 177.8 shows as 178.
            holder.height.setText(String.format(Locale.getDefault(), "%.0f", cm));
            holder.unit.setText("cm");
        } else {
            // Example: a stored "70" in inches becomes 177.8 cm, and 177.8 / 2.54 rounds back to
            // 70, shown as 5' 10". A stored "180" in centimetres gives 70.87, which rounds to 71
            // and shows as 5' 11".
            int inches = Math.round(cm / 2.54f);
            holder.height.setText((inches / 12) + "' " + (inches % 12) + "\"");
            holder.unit.setText("ft/in");
        }
        holder.txtUser.setText(sourceName(vitalObj));
        holder.date.setText(displayDate(vitalObj.optString("vitalDate")));
    }

    @Override
    public ViewHolderAdapter getElements(View view) {
        HeightViewHolderAdapter holder = new HeightViewHolderAdapter();
        holder.height = view.findViewById(R.id.height);
        holder.unit = view.findViewById(R.id.unit);
        holder.date = view.findViewById(R.id.date);
        holder.txtUser = view.findViewById(R.id.txtUser);
        return holder;
    }
}
