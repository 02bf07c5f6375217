/*
 * Shows a list of strings in rows that use the educational-material layout inside
 * ProviderNotesActivity. Each row shows its text in the relayEdu section with txtDa hidden. Its
 * delete icon asks the activity to remove the item at its current position, passing the key given
 * at construction. The context must be a ProviderNotesActivity.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;

import java.util.ArrayList;
import java.util.List;

public class DataByProviderAdapter extends RecyclerView.Adapter<DataByProviderAdapter.ViewHolder> {

    List<String> list = new ArrayList();
    Context context;
    /**
     * Passed back unchanged with every delete request.
     */
    String key;


    public DataByProviderAdapter(Context context, List<String> list, String key) {

        this.context = context;
        this.list = list;
        this.key = key;

    }


    @Override
    public DataByProviderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_educationmaterial, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(DataByProviderAdapter.ViewHolder holder, int position) {

        // Both visibilities are set on every bind, so a recycled row always shows the relayEdu
        // section.
        holder.relayEdu.setVisibility(View.VISIBLE);
        holder.txtDa.setVisibility(View.GONE);
        holder.txtDataByProvider.setText(list.get(position));
        holder.txtDa.setOnClickListener(v -> {

        });
        // The position is read when the click happens, so it stays correct after earlier removals.
        // The cast throws ClassCastException if the context is not a ProviderNotesActivity.
        holder.imgDelete.setOnClickListener(v -> {
            ((ProviderNotesActivity) context).removeEducationMaterials(holder.getAbsoluteAdapterPosition(),key);
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relayEdu;
        ImageView imgDelete;
        TextView txtDa,txtDataByProvider;

        public ViewHolder(View itemView) {
            super(itemView);

            relayEdu = (RelativeLayout) itemView.findViewById(R.id.relayEdu);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            txtDa = (TextView) itemView.findViewById(R.id.txtDa);
            // This field is bound to the txtEducationalMaterialAdapter view id.
            txtDataByProvider = (TextView) itemView.findViewById(R.id.txtEducationalMaterialAdapter);

        }
    }

}
