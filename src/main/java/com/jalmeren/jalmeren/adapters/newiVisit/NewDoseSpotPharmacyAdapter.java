/*
 * Shows pharmacy search results as alternating coloured cards with name, address and distance. A
 * card tap then takes one of three routes set by the constructor flags. In assessment mode it
 * calls back into the hosting PharmaciesListingActivity. In profile or registration mode it
 * returns the pharmacy as JSON via setResult and finishes that activity. Otherwise it opens
 * ProviderDetailsActivity for the pharmacy. The first two routes cast the context to
 * PharmaciesListingActivity, so the adapter must be created with that activity as its context.
 * setItem and filter change the shared list in place.
 */
package com.jalmeren.jalmeren.adapters.newiVisit;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.rentevia.jalmeren.api.models.Provider;

import com.jalmeren.jalmeren.activities.findproviders.ProviderDetailsActivity;
import com.jalmeren.jalmeren.activities.newview.PharmaciesListingActivity;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class NewDoseSpotPharmacyAdapter extends RecyclerView.Adapter<NewDoseSpotPharmacyAdapter.ViewHolder> {

    /**
     * This is the same list object handed to the constructor, so setItem and filter also change
     * the caller's list.
     */
    private List<NewPharmacySearchResponse.PharmacyData> pharmacyLists;
    private Context context;
    boolean isFromRegistration;
    boolean isFromNewProfile;
    boolean isFromAssessment;

    public NewDoseSpotPharmacyAdapter(List<NewPharmacySearchResponse.PharmacyData> list,
                                      Context context, boolean isFromAssessment, boolean isFromNewProfile, boolean isFromRegistration) {
        this.pharmacyLists = list;
        this.context = context;
        this.isFromAssessment = isFromAssessment;
        this.isFromNewProfile = isFromNewProfile;
        this.isFromRegistration = isFromRegistration;
    }

    @NonNull
    @Override
    public NewDoseSpotPharmacyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pharmacies_item, parent, false);
        return new NewDoseSpotPharmacyAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NewDoseSpotPharmacyAdapter.ViewHolder holder, int position) {
        final NewPharmacySearchResponse.PharmacyData pharmacy = pharmacyLists.get(position);

        holder.distance.setVisibility(View.VISIBLE);

        // Rows alternate white at even positions and palmGreen at odd ones, for example rows 0, 2
        // and 4 are white.
        holder.main_lay.setBackgroundColor(ContextCompat.getColor(context, position % 2 == 0 ? R.color.white : R.color.palmGreen));

        // Any exception here, such as a null store name, is printed and the rest of this block is
        // skipped, so the name and address may not be set for that row.
        try {
            // A name containing "null" is blanked. Otherwise blank lines are removed and the ID is
            // appended, so "Main St Pharmacy" with ID 42 shows "Main St Pharmacy - 42".
            holder.pharmacyName.setText(pharmacy.getStoreName().contains("null") ? "" : pharmacy.getStoreName().trim().replaceAll("(?m)^[ \t]*\r?\n", "") + " - " + pharmacy.getPharmacyID());
            holder.specialty.setVisibility(View.GONE);
            // Parts are joined with ", ", for example "12 Oak Rd", "Austin", "TX" and "78701" give
            // "12 Oak Rd, Austin, TX, 78701". If the first line is null, the text starts with ",
            // ".
            String address = "";
            if (pharmacy.getAddressLine1() != null) {
                address = address + pharmacy.getAddressLine1().trim();
            }

            if (pharmacy.getCity() != null) {
                address = address + ", " + pharmacy.getCity().trim();
            }

            if (pharmacy.getState() != null) {
                address = address + ", " + pharmacy.getState().trim();
            }

            if (pharmacy.getZip() != null) {
                address = address + ", " + pharmacy.getZip().trim();
            }

            holder.address.setText(address);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null distance, -1 or 0 means no usable distance, so the text is cleared. A value of
        // 2.5 shows "2.5" followed by the localized "kMiles" string.
        if (pharmacy.getDistance() != null && pharmacy.getDistance().doubleValue() != -1 && pharmacy.getDistance().doubleValue() != 0) {
            holder.distance.setText(pharmacy.getDistance() + " " + Engine.getInstance().setLanguageValue("kMiles"));
        } else {
            holder.distance.setText("");
        }

        holder.txtType.setVisibility(View.GONE);

        holder.main_lay.setOnClickListener(v -> {
            // Assessment is checked first, so it wins when several flags are set.
            if (isFromAssessment) {
                ((PharmaciesListingActivity) context).doseSpotPharmacySelection1(pharmacy);
            } else if (isFromNewProfile || isFromRegistration) {

                PharmaciesListingActivity pharmaciesListingActivity = (PharmaciesListingActivity) context;
                Intent intent = new Intent();

                Gson gson = new Gson();
                String json = gson.toJson(pharmacy);
                intent.putExtra("pharmacyDetails", json);

                // Result code 86 is what carries the "pharmacyDetails" JSON back to the activity
                // that opened this list.
                pharmaciesListingActivity.setResult(86, intent);
                pharmaciesListingActivity.finish();

            } else {
                // Copies the pharmacy fields into a Provider, trimming the city, phone, state and
                // zip when they are present. The store name is trimmed with no null check.
                Provider provider = new Provider();
                provider.setAddress(pharmacy.getAddressLine1());
                provider.setCity(pharmacy.getCity() != null ? pharmacy.getCity().trim() : null);
                provider.setFax(pharmacy.getFax());
                provider.setName(pharmacy.getStoreName().trim());
                provider.setPharmacyID(String.valueOf(pharmacy.getPharmacyID()));
                provider.setPhone(pharmacy.getPhonePrimary() != null ? pharmacy.getPhonePrimary().trim() : null);
                provider.setState(pharmacy.getState() != null ? pharmacy.getState().trim() : null);
                if (pharmacy.getSpecialties() != null) {
                    // The specialties list's toString is stripped of whitespace and brackets, so
                    // "[Retail, Mail Order]" becomes "Retail,MailOrder".
                    provider.setType(pharmacy.getSpecialties().toString().trim().replaceAll("[\\s\\[\\]]", ""));
                }
                provider.setZipcode(pharmacy.getZip() != null ? pharmacy.getZip().trim() : null);

                Intent d_intent = new Intent(context, ProviderDetailsActivity.class);
                // Only fields marked with Gson's @Expose are serialized, so Provider fields
                // without that annotation are dropped from the extra.
                d_intent.putExtra("provider", new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(provider).toString());
                d_intent.putExtra("isHospital", false);
                d_intent.putExtra("no add", "yes");
                context.startActivity(d_intent);
            }
        });
    }

    /**
     * Appends to the existing list without notifying the adapter, so rows change on screen only
     * after a notify call is made elsewhere.
     */
    public void setItem(List<NewPharmacySearchResponse.PharmacyData> list) {
        pharmacyLists.addAll(list);
    }

    //filter method
    public void filter(List<NewPharmacySearchResponse.PharmacyData> filterList) {
        // Replaces the contents in place without notifying the adapter.
        this.pharmacyLists.clear();
        this.pharmacyLists.addAll(filterList);
    }

    @Override
    public int getItemCount() {
        return pharmacyLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView pharmacyName;
        public TextView specialty;
        public TextView address;
        public TextView distance;
        CardView main_lay;
        public TextView txtType;
        RelativeLayout rowLay;

        public ViewHolder(View view) {
            super(view);
            pharmacyName = (TextView) view.findViewById(R.id.pharmaciesName);
            specialty = (TextView) view.findViewById(R.id.specialty);
            address = (TextView) view.findViewById(R.id.address);
            distance = (TextView) view.findViewById(R.id.distance);
            main_lay = (CardView) view.findViewById(R.id.main_lay);
            txtType = (TextView) view.findViewById(R.id.txtType);
            rowLay = (RelativeLayout) view.findViewById(R.id.rowLay);
        }
    }

}
