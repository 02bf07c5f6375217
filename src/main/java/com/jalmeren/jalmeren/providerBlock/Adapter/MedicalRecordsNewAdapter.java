/*
 * Displays medical records as rows with a title, a description and a checkbox, where tapping a row
 * flips the record's checked flag. The checked state lives on the record objects themselves. Those
 * objects are shared with the caller's list, so the caller can read selections back from its own
 * list.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.model.MedicalRecordList;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordsNewAdapter extends RecyclerView.Adapter<MedicalRecordsNewAdapter.ViewHolder> {
    Context context;
    List<MedicalRecordList.MedicalRecordsList> medicalRecordList = new ArrayList<>();

    public MedicalRecordsNewAdapter(Context context, List<MedicalRecordList.MedicalRecordsList> records){
        this.context = context;
        // Stores the caller's list reference, not a copy.
        medicalRecordList = records;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_medical_records, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MedicalRecordList.MedicalRecordsList medicalRecord = medicalRecordList.get(position);

        holder.txtTitle.setText(medicalRecord.getTitle());
        holder.txtDescription.setText(medicalRecord.getDescription());
        // The checkbox is set from the model on every bind, so a recycled row shows its own
        // record's state.
        holder.checkBox.setChecked(medicalRecord.isChecked());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row toggles the flag on the record captured at bind time.
                // notifyDataSetChanged then rebinds all rows so the checkbox shows the new value.
                if (medicalRecord.isChecked()){
                   medicalRecord.setChecked(false);
                } else {
                    medicalRecord.setChecked(true);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return medicalRecordList.size();
    }




    /**
     * Caches the row layout that receives taps, the two text views and the checkbox.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout layout;
        TextView txtTitle,txtDescription;
        CheckBox checkBox;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = (LinearLayout)itemView.findViewById(R.id.layout);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
            checkBox = (CheckBox)itemView.findViewById(R.id.checkBox);
        }
    }
}
