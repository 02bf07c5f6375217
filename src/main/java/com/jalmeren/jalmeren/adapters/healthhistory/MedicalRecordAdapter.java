/*
 * Adapts the medical record list to a ListView, reusing convertView and resetting each line's text
 * and visibility and the click handlers on every call to getView. Row taps and delete taps go to
 * the DeleteMedicalRecords listener. The static MedicalRecords.isEdit flag decides whether the
 * delete icon shows, which is read at bind time, and whether a row tap is passed on, which is read
 * at click time. Icons therefore follow a change of the flag only once the rows are bound again.
 */
package com.jalmeren.jalmeren.adapters.healthhistory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.model.MedicalRecordList;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.healthhistory.medicalrecords.DeleteMedicalRecords;
import com.jalmeren.jalmeren.views.healthhistory.medicalrecords.MedicalRecords;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the medical records list: title, description and record date. Tapping a row opens it
 * (selectedItem with its title and position); in edit mode (MedicalRecords.isEdit) each row shows a
 * delete button that asks for the record's deletion by its id (Deleteitem).
 */
public class MedicalRecordAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<MedicalRecordList.MedicalRecordsList> records;
    private final DeleteMedicalRecords listener;

    public MedicalRecordAdapter(Activity activity, List<MedicalRecordList.MedicalRecordsList> records, DeleteMedicalRecords listener) {
        this.activity = activity;
        this.records = records;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getItemId assume a non-null list.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        Integer id = records.get(position).getId();
        // Uses the record's id as the row id and falls back to the position when the id is null.
        return id == null ? position : id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null)
            view = LayoutInflater.from(activity).inflate(R.layout.medical_record_item, parent, false);
        MedicalRecordList.MedicalRecordsList record = records.get(position);
        ((TextView) view.findViewById(R.id.recordTitle)).setText(record.getTitle() == null ? "" : record.getTitle());
        TextView description = view.findViewById(R.id.recordDescription);
        description.setText(record.getDescription() == null ? "" : record.getDescription());
        // Hidden for null or empty text so that no blank line takes up space.
        description.setVisibility(record.getDescription() == null || record.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
        TextView date = view.findViewById(R.id.recordDate);
        // Only positive epoch-millisecond dates are shown; null or 0 hides the line.
        if (record.getRecordDate() != null && record.getRecordDate() > 0) {
            date.setVisibility(View.VISIBLE);
            date.setText(new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date(record.getRecordDate())));
        } else {
            date.setVisibility(View.GONE);
        }

        ImageView delete = view.findViewById(R.id.deleteRecord);
        delete.setVisibility(MedicalRecords.isEdit ? View.VISIBLE : View.GONE);
        // Handlers are set again on each bind and capture this call's record and position, so a
        // recycled view never acts on the record it showed before.
        delete.setOnClickListener(v -> {
            // A record without an id cannot be deleted, so the tap is ignored.
            if (record.getId() != null)
                listener.Deleteitem(record.getId());
        });
        view.findViewById(R.id.recordRow).setOnClickListener(v -> {
            // Checked at click time: in edit mode row taps do nothing, which leaves only the
            // delete icon active.
            if (!MedicalRecords.isEdit)
                listener.selectedItem(record.getTitle(), position);
        });
        return view;
    }
}
