/*
 * Lists lab-test entries held as VisitSummary.EducationalMaterialList items in the
 * row_item_educationmaterial layout, showing each title either as a normal row or, when it
 * contains "Tap", as a grey prompt line. Both tap handlers cast the context to
 * ProviderNotesActivity: the prompt opens showDialogLabTest, and the delete icon calls
 * removeEducationMaterials with the row position and key.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;

import java.util.ArrayList;
import java.util.List;

public class LabTestAdapter extends RecyclerView.Adapter<LabTestAdapter.ViewHolder> {

    Context context;
    List<VisitSummary.EducationalMaterialList> list = new ArrayList<>();
    /**
     * Passed unchanged to removeEducationMaterials; the adapter itself does not read it.
     */
    String key;

    public LabTestAdapter(Context context, List<VisitSummary.EducationalMaterialList> list, String key) {
        this.context = context;
        this.list = list;
        this.key = key;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_item_educationmaterial, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The test is case-sensitive and matches "Tap" anywhere in the title; such a row hides the
        // main layout and shows the title as a grey prompt instead.
        if (list.get(position).getTitle().contains("Tap")) {

            holder.relayEdu.setVisibility(View.GONE);
            holder.txtDa.setVisibility(View.VISIBLE);
            holder.txtDa.setText(list.get(position).getTitle());
            holder.txtDa.setTextColor(context.getResources().getColor(R.color.grey_original));

        } else {

            // Both visibilities are set in each branch because a recycled holder may have shown
            // the other kind of row before.
            holder.txtEducationalMaterialAdapter.setText(list.get(position).getTitle());

            holder.relayEdu.setVisibility(View.VISIBLE);
            holder.txtDa.setVisibility(View.GONE);

        }

        // The prompt listener is attached on every row but can only fire on rows where txtDa is
        // visible.
        holder.txtDa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProviderNotesActivity) context).showDialogLabTest();
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProviderNotesActivity) context).removeEducationMaterials(position, key);
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relayEdu;
        ImageView imgDelete;
        TextView txtDa, txtEducationalMaterialAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            relayEdu = itemView.findViewById(R.id.relayEdu);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            txtDa = itemView.findViewById(R.id.txtDa);
            txtEducationalMaterialAdapter = itemView.findViewById(R.id.txtEducationalMaterialAdapter);

        }
    }
}
