/*
 * Renders a list of strings as rows of the row_item_educationmaterial layout, showing each string
 * in the main row with the alternate label and delete icon hidden. Taps go back to the hosting
 * context, which must be a ProviderNotesActivity because both listeners cast it; any other context
 * makes the cast throw ClassCastException.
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

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;

import java.util.ArrayList;
import java.util.List;

public class EPrescriptionNoteAdapter extends RecyclerView.Adapter<EPrescriptionNoteAdapter.ViewHolder> {

    Context context;
    List<String> list = new ArrayList<>();
    /**
     * Passed unchanged, together with the row position, to removeEducationMaterials; the adapter
     * itself never reads it.
     */
    String key;

    public EPrescriptionNoteAdapter(Context context, List<String> list, String key) {
        this.context = context;
        // The caller's list is kept by reference, so changes made to it elsewhere show up on the
        // next bind or size check; the empty list from the field initializer is replaced here.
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

        holder.txtEducationalMaterialAdapter.setText(list.get(position));

        // All three visibilities are reset on each bind, so a recycled holder always shows the
        // text row with the alternate label and delete icon hidden.
        holder.relayEdu.setVisibility(View.VISIBLE);
        holder.txtDa.setVisibility(View.GONE);
        holder.imgDelete.setVisibility(View.GONE);

        // A tap anywhere on the row opens the e-prescribe flow through the activity; the row's
        // text is not passed along.
        holder.relayEdu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((ProviderNotesActivity) context).moveToEPrescribe();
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
