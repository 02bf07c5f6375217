/*
 * Lists slips for one section of a provider notes screen, chosen by the key "referral", "sick" or
 * "education". A row whose name contains "Tap" is drawn as a grey prompt line; tapping it asks the
 * hosting ProviderNotesActivity to open that section's screen. Any other row shows the item name
 * with a delete icon, which asks the activity to remove the item at its current position under the
 * same key. Both click paths cast the context to ProviderNotesActivity, so the adapter must be
 * created with that activity.
 */
package com.jalmeren.jalmeren.adapters.viewholders;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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

public class SlipReferralAdapter extends RecyclerView.Adapter<SlipReferralAdapter.ViewHolder> {
    /**
     * Held by reference from the constructor, so removals the activity makes on this list need a
     * notify call to redraw.
     */
    List<VisitSummary.Slip> list = new ArrayList<>();
    Context context;
    /**
     * Selects both which names are written and which screen the prompt row opens; no other key
     * navigates anywhere.
     */
    String key;

    public SlipReferralAdapter(Context context, List<VisitSummary.Slip> list, String key) {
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
        if (key.equals("referral")) {
        }
        // The match is case-sensitive, so only names containing "Tap" with a capital T become
        // prompt rows. Both branches set both visibilities because holders are recycled between
        // prompt and content rows.
        if (list.get(position).getName().contains("Tap")) {
            holder.relayEdu.setVisibility(GONE);
            holder.txtDa.setVisibility(VISIBLE);
            holder.txtDa.setText(list.get(position).getName());
            holder.txtDa.setTextColor(context.getResources().getColor(R.color.grey_original));
        } else {
            // The item name is written for the referral, sick and education keys.
            if (key.equals("referral") || key.equals("sick") || key.equals("education")) {
                holder.txtEducationalMaterialAdapter.setText(list.get(position).getName());
            }
            holder.relayEdu.setVisibility(VISIBLE);
            holder.txtDa.setVisibility(GONE);
        }
        // Set on every row, but the prompt text view is shown only for "Tap" rows, so only they
        // can receive this tap.
        holder.txtDa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (key) {
                    case "referral":
                        ((ProviderNotesActivity) context).moveToPatientReferral();
                        break;
                    case "sick":
                        ((ProviderNotesActivity) context).moveToSickSlip();
                        break;
                    case "education":
                        ((ProviderNotesActivity) context).moveToEducationalMaterial();
                        break;
                }
            }
        });
        // Reads the position at tap time so it still points at this item after earlier items are
        // removed.
        holder.imgDelete.setOnClickListener(view -> {

            ((ProviderNotesActivity) context).removeEducationMaterials(holder.getAbsoluteAdapterPosition(), key);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the content row with its delete icon, the prompt text view and the item name text
     * view.
     */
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
