/*
 * Lists clinic providers as candidates for reassigning an encounter, using the doctor-list row
 * layout with name, specialty, photo and alternating row backgrounds. A tap passes the row
 * position to the hosting ReassigningActivity's providerClick, so the activity maps that position
 * back to its own provider list. setItem swaps the backing list without notifying, so the display
 * changes only once the caller refreshes the adapter.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.model.ClinicProviderList;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.ReassigningActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReassigningAdapter extends RecyclerView.Adapter<ReassigningAdapter.MyViewHolder> {
    int enctype;

    /**
     * Replaces only the reference; no notify call happens here.
     */
    public void setItem(List<ClinicProviderList> providerList) {
        this.providerList = providerList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView doctorName, specialty, subspecialty, location, bookappt_txt, distance, servicetype_txt;
        public ImageView hallowring, providerImage;
        RelativeLayout main_lay;

        public MyViewHolder(View view) {
            super(view);
            doctorName = (TextView) view.findViewById(R.id.doctorName);
            specialty = (TextView) view.findViewById(R.id.specialty);
            subspecialty = (TextView) view.findViewById(R.id.subspecialty);
            location = view.findViewById(R.id.location);
            bookappt_txt = view.findViewById(R.id.bookappt_txt);
            distance = view.findViewById(R.id.distance);
            hallowring = view.findViewById(R.id.hallowring);
            providerImage = view.findViewById(R.id.providerImage);
            main_lay = view.findViewById(R.id.overall_lay);
            servicetype_txt = view.findViewById(R.id.servicetype_txt);
        }
    }

    /**
     * Backing list; an adapter position is the index into this list.
     */
    private List<ClinicProviderList> providerList;
    private Encounters.EncounterList encounter;
    private Context ctx;

    public ReassigningAdapter(List<ClinicProviderList> providerList, Context ctx, Encounters.EncounterList encounter) {
        this.providerList = providerList;
        this.ctx = ctx;
        this.encounter = encounter;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_doctors_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Reads the item at the holder's current adapter position rather than the position
        // parameter.
        ClinicProviderList providerResponseObj = providerList.get(holder.getAbsoluteAdapterPosition());
        // getName must be non-null; any name containing the text "null", for example "null null",
        // is shown blank.
        holder.doctorName.setText(providerResponseObj.getName().contains("null") ? "" : providerResponseObj.getName());
        // Specialty gets a null check first, then the same "null"-text blanking as the name.
        if(providerResponseObj.getSpecialty() != null)
            holder.specialty.setText(providerResponseObj.getSpecialty().contains("null") ? "" : providerResponseObj.getSpecialty());
        else
            holder.specialty.setText("");
         // Booking, location and distance are hidden on every bind; service type is shown here but
         // hidden again further down, so it ends hidden.
         holder.bookappt_txt.setVisibility(View.GONE);
        holder.servicetype_txt.setVisibility(View.VISIBLE);
        holder.location.setVisibility(View.GONE);
        holder.distance.setVisibility(View.GONE);
        // A null or empty URL skips loading and hides the halo ring around the photo.
        if (providerResponseObj.getImageUrl() != null && !providerResponseObj.getImageUrl().equals("")) {
            Picasso.get().load(providerResponseObj.getImageUrl()).placeholder(R.drawable.doctor_avatar_mat).error(R.drawable.doctor_avatar_mat).into(holder.providerImage);
        } else {
            holder.hallowring.setVisibility(View.GONE);
        }

            holder.servicetype_txt.setVisibility(View.GONE);

        // Even positions get model_textbox and odd ones white_textbox_mat, so rows 0 and 2 share
        // one background and rows 1 and 3 the other.
        if (holder.getAbsoluteAdapterPosition() % 2 == 0) {
            holder.main_lay.setBackground(ctx.getResources().getDrawable(br.com.dina.ui.R.drawable.model_textbox));
        } else {
            holder.main_lay.setBackground(ctx.getResources().getDrawable(br.com.dina.ui.R.drawable.white_textbox_mat));
        }

        // The host must be a ReassigningActivity since ctx is cast to it; the position is read at
        // click time.
        holder.main_lay.setOnClickListener(view -> {
            ((ReassigningActivity)ctx).providerClick(holder.getAbsoluteAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return providerList.size();
    }

    /**
     * Lower-cases the string, then upper-cases the first letter after each whitespace, period or
     * apostrophe: "o'BRIEN mary" becomes "O'Brien Mary".
     */
    public String capitalizeString(String string) {
        char[] chars = string.toLowerCase().toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            // found marks that the current word's first letter is already capitalized; non-letters
            // before it do not count, so "2nd" becomes "2Nd".
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') { // You can add other chars here
                found = false;
            }
        }
        return String.valueOf(chars);
    }
}
