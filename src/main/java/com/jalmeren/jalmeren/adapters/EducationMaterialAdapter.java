/*
 * Shows VisitSummary educational-material entries inside ProviderNotesActivity. A row whose title
 * contains "Tap" acts as a grey prompt that opens the educational-material screen or the referral
 * screen. Any other row shows its title, or "Referral Added" when key is "referral", with a delete
 * icon, and tapping the text opens the entry's URL. The key, given once at construction, selects
 * both the label and the prompt's destination.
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

import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;

import java.util.ArrayList;
import java.util.List;

public class EducationMaterialAdapter extends RecyclerView.Adapter<EducationMaterialAdapter.ViewHolder> {

    List<VisitSummary.EducationalMaterialList> list = new ArrayList();
    Context context;
    /**
     * Compared with "referral" and "education" on every bind and click, so it must not be null.
     */
    String key;


    public EducationMaterialAdapter(Context context, List<VisitSummary.EducationalMaterialList> list, String key) {

        this.context = context;
        this.list = list;
        this.key = key;

    }


    @Override
    public EducationMaterialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_educationmaterial, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(EducationMaterialAdapter.ViewHolder holder, final int position) {

        holder.txtDa.setText(list.get(position).getTitle());
        if (key.equals("referral")) {
        }
        // The match is a case-sensitive substring test, so "tap" in lowercase does not count as a
        // prompt.
        if (list.get(position).getTitle().contains("Tap")) {
            holder.relayEdu.setVisibility(View.GONE);
            holder.txtDa.setVisibility(View.VISIBLE);
            holder.txtDa.setText(list.get(position).getTitle());
            // The prompt text is greyed to set it apart from real entries.
            holder.txtDa.setTextColor(context.getResources().getColor(R.color.grey_original));
        } else {
            if (key.equals("referral")) {
                holder.txtEducationalMaterialAdapter.setText("Referral Added");
            } else {
                holder.txtEducationalMaterialAdapter.setText(list.get(position).getTitle());
            }
            // Both visibilities are set in each branch, so a recycled row never shows both
            // sections at once.
            holder.relayEdu.setVisibility(View.VISIBLE);
            holder.txtDa.setVisibility(View.GONE);
        }
        holder.txtDa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any key other than "education" opens the referral screen.
                if (key.equals("education")) {
                    ((ProviderNotesActivity) context).moveToEducationalMaterial();
                } else {
                    ((ProviderNotesActivity) context).moveToPatientReferral();

                }

            }
        });
        // Passes the position captured at this bind, together with key, to the activity's remove
        // method.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProviderNotesActivity) context).removeEducationMaterials(position,key);

            }
        });
        // Opens the entry through the activity, passing the title, URL and the number 1.
        holder.txtEducationalMaterialAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProviderNotesActivity) context).openURL(context,list.get(position).getTitle(),list.get(position).getUrl(),1);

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

        public ViewHolder(View itemView) {
            super(itemView);

            relayEdu = (RelativeLayout) itemView.findViewById(R.id.relayEdu);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            txtDa = (TextView) itemView.findViewById(R.id.txtDa);
            txtEducationalMaterialAdapter = (TextView) itemView.findViewById(R.id.txtEducationalMaterialAdapter);

        }
    }

}
