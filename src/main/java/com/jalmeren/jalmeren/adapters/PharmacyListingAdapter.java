/*
 * Binds pharmacy records to alternately shaded cards showing name, type, distance and a joined
 * address. When the list serves an assessment, a tap passes the pharmacy to the hosting
 * PharmaciesListingActivity. Otherwise it copies the pharmacy's fields into a Provider, serialises
 * it with Gson and opens ProviderDetailsActivity.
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
import com.jalmeren.jalmeren.model.PharmacyList;
import com.jalmeren.jalmeren.oem.R;
import com.google.gson.GsonBuilder;

import java.util.List;

// Shows a list of pharmacies; a tap either hands the pharmacy back to the assessment or opens its details.
public class PharmacyListingAdapter extends RecyclerView.Adapter<PharmacyListingAdapter.ViewHolder> {

    private List<PharmacyList> pharmacyList;
    private Context ctx;
    /**
     * Chooses the tap behaviour. When true, the Context must be a PharmaciesListingActivity or the
     * cast in the click handler throws ClassCastException.
     */
    boolean isFromAssessment = false;

    public PharmacyListingAdapter(List<PharmacyList> pharmacyList, Context ctx, boolean isFromAssessment) {
        this.pharmacyList = pharmacyList;
        this.ctx = ctx;
        this.isFromAssessment = isFromAssessment;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView phamacyName, address, distance, specialty;
        CardView main_lay;
        RelativeLayout rowLay;


        public ViewHolder(View view) {
            super(view);
            phamacyName = (TextView) view.findViewById(R.id.pharmaciesName);
            specialty = (TextView) view.findViewById(R.id.specialty);
            address = (TextView) view.findViewById(R.id.address);
            distance = (TextView) view.findViewById(R.id.distance);
            main_lay = view.findViewById(R.id.main_lay);
            rowLay = view.findViewById(R.id.rowLay);
        }
    }

    @Override
    public int getItemCount() {
        return pharmacyList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PharmacyList pharmacy = pharmacyList.get(position);
        try {
            // A name containing the text "null" anywhere is shown blank. A null name throws here,
            // and the catch then skips the rest of the text fields for this row.
            holder.phamacyName.setText(pharmacy.getName().contains("null") ? "" : pharmacy.getName());
            if (pharmacy.getType() != null) {
                holder.specialty.setText(pharmacy.getType().contains("null") ? "" : pharmacy.getType());
            }
            if (pharmacy.getDistance() != null) {
                // A distance of exactly 0 hides the field. Any other value shows one decimal in
                // the default locale, for example 2.345 becomes "2.3 miles".
                if (pharmacy.getDistance() == 0) {
                    holder.distance.setVisibility(View.GONE);
                } else {
                    holder.distance.setVisibility(View.VISIBLE);
                    holder.distance.setText(String.format("%.1f", pharmacy.getDistance()) + " miles");
                }
            }
            // Null parts are skipped and each later part is prefixed with ", ". So with no street
            // address the text starts with a comma, for example ", Springfield, IL".
            String address = "";
            if (pharmacy.getAddress() != null) {
                address += pharmacy.getAddress();
            }
            if (pharmacy.getCity() != null) {
                address += ", " + pharmacy.getCity();
            }
            if (pharmacy.getState() != null) {
                address += ", " + pharmacy.getState();
            }
            if (pharmacy.getZipCode() != null) {
                address += ", " + pharmacy.getZipCode();
            }
            holder.address.setText(address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Even positions get the model_textbox background and odd positions white_textbox_mat,
        // which gives striped rows.
        if (position % 2 == 0) {
            holder.main_lay.setBackground(ctx.getResources().getDrawable(br.com.dina.ui.R.drawable.model_textbox));

        } else {
            holder.main_lay.setBackground(ctx.getResources().getDrawable(br.com.dina.ui.R.drawable.white_textbox_mat));
        }

        holder.main_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isFromAssessment) {
                    ((PharmaciesListingActivity) ctx).alertDialog(pharmacy);
                } else {
                    // Numeric fields are converted with String.valueOf, so a null becomes the text
                    // "null" in the Provider.
                    Provider provider = new Provider();
                    provider.setAddress(pharmacy.getAddress());
                    provider.setCity(pharmacy.getCity());
                    provider.setDistance(String.valueOf(pharmacy.getDistance()));
                    provider.setFax(pharmacy.getFax());
                    provider.setIs24Hours(pharmacy.getIs24Hours());
                    provider.setIs24Hours(String.valueOf(pharmacy.getIs24Hours()));
                    provider.setName(pharmacy.getName());
                    provider.setNpi(String.valueOf(pharmacy.getNpi()));
                    provider.setPharmacyID(pharmacy.getPharmacyID());
                    provider.setPhone(pharmacy.getPhone());
                    provider.setState(pharmacy.getState());
                    provider.setTaxonomyCode(String.valueOf(pharmacy.getTaxonomyCodes()));
                    provider.setType(pharmacy.getType());
                    provider.setUserProviderID(String.valueOf(pharmacy.getUserProviderID()));
                    provider.setZipcode(pharmacy.getZipCode());

                    Intent intent = new Intent(ctx, ProviderDetailsActivity.class);
                    // Only Provider fields marked with Gson's @Expose are written into the JSON
                    // passed as the "provider" extra.
                    intent.putExtra("provider", new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(provider)
                            .toString());
                    intent.putExtra("isHospital", false);
                    intent.putExtra("no add", "yes");
                    ctx.startActivity(intent);
                }


            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pharmacies_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Appends to the same list the adapter was built with, but does not call any notify method.
     * The new rows show only after a notify call or a rebind.
     */
    public void setItem(List<PharmacyList> list) {
        pharmacyList.addAll(list);
    }
}
