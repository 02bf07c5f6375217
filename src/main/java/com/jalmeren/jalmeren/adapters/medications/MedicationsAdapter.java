/*
 * Shows one medication per row. getView reuses or inflates the row, looks up its five views in a
 * new holder, and fills the name from the package name or, when that is empty, from the drug name.
 * Dosage and reminders get a localized label and notes get none; show hides each line whose value
 * is empty.
 */
package com.jalmeren.jalmeren.adapters.medications;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.jalmeren.jalmeren.adapters.viewholders.medications.MedicationsViewHolderAdapter;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.MedicationList;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

/**
 * Rows of the legacy medication list: product name (package name, else drug name), dosage,
 * reminders and notes; empty lines are hidden.
 */
public class MedicationsAdapter extends ArrayAdapter<MedicationList> {
    private final Activity context;
    private final int resource;

    public MedicationsAdapter(Activity context, int resource, List<MedicationList> items) {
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
        MedicationsViewHolderAdapter holder = new MedicationsViewHolderAdapter();
        holder.name = view.findViewById(R.id.medicationName);
        holder.dosage = view.findViewById(R.id.medicationDosage);
        holder.reminders = view.findViewById(R.id.medicationReminders);
        holder.notes = view.findViewById(R.id.medicationNotes);
        holder.image = view.findViewById(R.id.medicationImage);

        MedicationList medication = getItem(position);
        // A null item returns the row without binding any text.
        if (medication == null)
            return view;
        // Example: a package name "" and a drug name "Lisinopril" give "Lisinopril"; if both are
        // null the name is empty text.
        String name = !TextUtils.isEmpty(medication.getPackageName()) ? medication.getPackageName() : medication.getDrugName();
        holder.name.setText(name == null ? "" : name);
        show(holder.dosage, Engine.getInstance().getLocalizedString("kDosage", "Dosage"), medication.getDosage());
        show(holder.reminders, Engine.getInstance().getLocalizedString("kReminders", "Reminders"), medication.getReminders());
        show(holder.notes, null, medication.getNotes());
        return view;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either hides the line. With the label
     * "Dosage" and the value "10 mg" the line reads "Dosage: 10 mg"; with a null label the value
     * stands alone.
     */
    private void show(android.widget.TextView view, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE again matters because a reused row may have had this line hidden.
            view.setVisibility(View.VISIBLE);
            view.setText(label == null ? value : label + ": " + value);
        }
    }
}
