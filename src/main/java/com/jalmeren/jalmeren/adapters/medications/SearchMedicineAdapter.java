/*
 * Shows one drug search result: its name, and its strengths joined with ", " into a second line
 * that is hidden when none remain. A null item, name or strength list yields empty text rather
 * than an exception.
 */
package com.jalmeren.jalmeren.adapters.medications;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmeren.jalmeren.newModel.DrugSearchResponse;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

/**
 * Rows of the drug search: the drug's name and its strengths.
 */
public class SearchMedicineAdapter extends ArrayAdapter<DrugSearchResponse.Item> {
    private final Activity context;
    private final int resource;

    public SearchMedicineAdapter(Activity context, int resource, List<DrugSearchResponse.Item> items) {
        super(context, resource, items);
        this.context = context;
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null)
            view = LayoutInflater.from(context).inflate(resource, parent, false);
        DrugSearchResponse.Item item = getItem(position);
        TextView name = view.findViewById(R.id.drugName);
        TextView strengths = view.findViewById(R.id.drugStrengths);
        name.setText(item == null || item.getName() == null ? "" : item.getName());
        StringBuilder text = new StringBuilder();
        if (item != null && item.getStrength() != null) {
            for (DrugSearchResponse.Strength strength : item.getStrength()) {
                // Null entries are skipped before the separator is added, so no leading or doubled
                // comma appears. For example, "10 mg", null, "20 mg" give "10 mg, 20 mg".
                if (strength == null || strength.getStrength() == null)
                    continue;
                if (text.length() > 0)
                    text.append(", ");
                text.append(strength.getStrength());
            }
        }
        strengths.setText(text);
        // GONE with no strengths keeps a one-line row for results that have none.
        strengths.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
        return view;
    }
}
