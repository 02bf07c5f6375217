/*
 * Lists DoseItem pharmacies as cards showing name, specialties and a comma-joined address, with
 * backgrounds alternating by row. A tap on a card does one of two things, chosen by
 * isFromAssessment. It either hands the DoseItem back to PharmaciesListingActivity, or copies it
 * into a Provider, serialises that with Gson and opens ProviderDetailsActivity. setItem appends
 * further results to the list held by the adapter.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.rentevia.jalmeren.api.models.Provider;

import com.jalmeren.jalmeren.activities.findproviders.ProviderDetailsActivity;
import com.jalmeren.jalmeren.activities.newview.PharmaciesListingActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DoseItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class DoseSpotPharmacyListingAdapter extends RecyclerView.Adapter<DoseSpotPharmacyListingAdapter.ViewHolder> {

    /**
     * The constructor replaces this initial list with the caller's list, and setItem appends into
     * that same list, so the list passed in must be mutable.
     */
    private List<DoseItem> pharmacyLists = new ArrayList();
    private Context context;
    /**
     * Chooses what a card tap does; see the click listener.
     */
    boolean isFromAssessment;
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView phamacyName, specialty, address, distance;
        RelativeLayout rowLay;
        CardView main_lay;

        public ViewHolder(View v) {
            super(v);
            phamacyName = (TextView) v.findViewById(R.id.pharmaciesName);
            specialty = (TextView) v.findViewById(R.id.specialty);
            address = (TextView) v.findViewById(R.id.address);
            distance = (TextView) v.findViewById(R.id.distance);
            main_lay = (CardView) v.findViewById(R.id.main_lay);
            rowLay = (RelativeLayout) v.findViewById(R.id.rowLay);
        }
    }

    public DoseSpotPharmacyListingAdapter(List<DoseItem> pharmacyLists, Context context,boolean isFromAssessment) {
        this.pharmacyLists = pharmacyLists;
        this.context = context;
        this.isFromAssessment = isFromAssessment;
    }

    public DoseSpotPharmacyListingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pharmacies_item, parent, false);
        DoseSpotPharmacyListingAdapter.ViewHolder vh = new DoseSpotPharmacyListingAdapter.ViewHolder(v);
        return vh;

    }

    public void onBindViewHolder(DoseSpotPharmacyListingAdapter.ViewHolder holder, final int position) {
        final DoseItem PharmacyList = pharmacyLists.get(position);
        // Any exception here is only logged, and the row's texts are then cleared so a reused row
        // shows nothing from its previous bind.
        try {
            // The name is left blank when it is null or contains the text "null" anywhere.
            holder.phamacyName.setText(PharmacyList.getStoreName() == null || PharmacyList.getStoreName().contains("null") ? "" : PharmacyList.getStoreName());
            // Whitespace and square brackets are stripped from the specialties' string form; a
            // value printing as "[A, B]" becomes "A,B".
            if (PharmacyList.getPharmacySpecialties() != null)
                holder.specialty.setText(PharmacyList.getPharmacySpecialties().toString().replaceAll("[\\s\\[\\]]", ""));
            else
                holder.specialty.setText("");
            holder.distance.setVisibility(View.GONE);
            // The address joins only the parts that are present, with ", " before city, state and
            // zip. Example: address1 "1 Main St", city null, state "TX", zip "75001" gives "1 Main
            // St, TX, 75001"; with address1 null and city "Austin", the text starts ", Austin".
            String streetAddress = "";
            if( PharmacyList.getAddress1()!=null)
                streetAddress = streetAddress +   PharmacyList.getAddress1();
            if( PharmacyList.getCity() != null)
                streetAddress = streetAddress + ", " + PharmacyList.getCity();
            if( PharmacyList.getState() != null)
                streetAddress = streetAddress + ", " + PharmacyList.getState();

            if(PharmacyList.getZipCode() != null)
                streetAddress =streetAddress +  ", "+ PharmacyList.getZipCode();
            holder.address.setText(streetAddress);
        } catch (Exception e) {
            e.printStackTrace();
            holder.phamacyName.setText("");
            holder.specialty.setText("");
            holder.address.setText("");
        }

        // Even rows use model_textbox and odd rows use white_textbox_mat. The background is set on
        // every bind, so a recycled row takes the right stripe.
        if (position % 2 == 0)
            holder.main_lay.setBackground(context.getResources().getDrawable(br.com.dina.ui.R.drawable.model_textbox));
        else
            holder.main_lay.setBackground(context.getResources().getDrawable(br.com.dina.ui.R.drawable.white_textbox_mat));

        // The listener captures the DoseItem from this bind.
        holder.main_lay.setOnClickListener(v -> {
            // Assessment mode casts the context to PharmaciesListingActivity, so the adapter must
            // be hosted there when the flag is true.
            if(isFromAssessment) {
                ((PharmaciesListingActivity) context).doseSpotPhacmacySelection(PharmacyList);
            }else {
                Provider provider = new Provider();
                provider.setAddress(PharmacyList.getAddress1());
                provider.setCity(PharmacyList.getCity());
                provider.setFax(PharmacyList.getPrimaryFax());
                provider.setName(PharmacyList.getStoreName());
                provider.setPharmacyID(String.valueOf(PharmacyList.getPharmacyId()));
                provider.setPhone(PharmacyList.getPrimaryPhone());
                provider.setState(PharmacyList.getState());
                // The type gets the same bracket and whitespace cleanup as the row's specialty
                // text, and stays unset when there are no specialties.
                if( PharmacyList.getPharmacySpecialties() != null)
                    provider.setType(PharmacyList.getPharmacySpecialties().toString().replaceAll("[\\s\\[\\]]", ""));
                provider.setZipcode(PharmacyList.getZipCode());
                // Only Provider fields marked @Expose are written to the JSON.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                String userJson = gson.toJson(provider);
                Intent i = new Intent(context, ProviderDetailsActivity.class);
                // ProviderDetailsActivity receives the Provider JSON under "provider", false under
                // "isHospital" and "yes" under "no add".
                i.putExtra("provider", userJson.toString());
                i.putExtra("isHospital", false);
                i.putExtra("no add", "yes");
                context.startActivity(i);
            }
        });
    }

    public void setItem(List<DoseItem> pharmacyList) {
        // Appends without any notify call, so the caller must notify the adapter before new rows
        // appear.
        pharmacyLists.addAll(pharmacyList);
    }

    public int getItemCount() {
        return pharmacyLists.size();
    }
}
