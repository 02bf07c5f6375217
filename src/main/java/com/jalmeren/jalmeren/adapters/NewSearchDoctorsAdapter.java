/*
 * Shows doctor search results in a RecyclerView, one row per provider. Each row has the name with
 * degrees, specialties, an optional address and distance, and a photo loaded with Picasso. Rows
 * alternate between two background drawables by position. Tapping a row serializes that provider
 * to JSON with Gson and opens NewProviderDetailsActivity with it. When isTranslateNeeded is set,
 * visit, date and language extras from the static fields of NewSearchDoctorsActivity are added
 * too. setItem swaps the list used for both the row count and binding.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.newview.NewProviderDetailsActivity;
import com.jalmeren.jalmeren.activities.newview.NewSearchDoctorsActivity;
import com.jalmeren.jalmeren.model.SpecalistRespModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewSearchDoctorsAdapter extends RecyclerView.Adapter <NewSearchDoctorsAdapter.MyViewHolder> {

    /**
     * Held by reference. getItemCount and binding both read it, and setItem replaces it.
     */
    private List<SpecalistRespModel.NetworkHcpList> specalistRespModelList;
    private Context ctx;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView doctorName,specialty,subspecialty,location,bookappt_txt,distance;
        public ImageView hallowring,providerImage;
        /**
         * Root layout of the row. It carries the alternating background and the click handler.
         */
        RelativeLayout  main_lay;

        public MyViewHolder(View view) {
            super(view);
            doctorName = (TextView) view.findViewById(R.id.doctorName);
            specialty = (TextView) view.findViewById(R.id.specialty);
            subspecialty = (TextView) view.findViewById(R.id.subspecialty);
            location = (TextView) view.findViewById(R.id.location);
            bookappt_txt = (TextView) view.findViewById(R.id.bookappt_txt);
            distance = (TextView) view.findViewById(R.id.distance);
            hallowring = (ImageView) view.findViewById(R.id.hallowring);
            providerImage = (ImageView) view.findViewById(R.id.providerImage);
            main_lay = (RelativeLayout) view.findViewById(R.id.overall_lay);


        }
    }


    public NewSearchDoctorsAdapter(List<SpecalistRespModel.NetworkHcpList> specalistRespModelList,Context context) {
        this.specalistRespModelList = specalistRespModelList;
        ctx = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_doctors_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SpecalistRespModel.NetworkHcpList networkHcpList = specalistRespModelList.get(position);
          // A missing subspecialty or address is blanked like the text "null". If any text field
          // still throws, the rest of the text binding for this row is skipped. The image,
          // background and click handler below are still set.
          try {

              // For example, a name N with degrees MD shows as "N, MD". A name containing the text
              // null becomes empty, and the row then shows ", MD".
              holder.doctorName.setText((networkHcpList.getName().contains("null") ? "" : networkHcpList.getName())+", "+networkHcpList.getDegrees());
              if (networkHcpList.getSpecialties() != null)
                  holder.specialty.setText(networkHcpList.getSpecialties().contains("null") ? "" : networkHcpList.getSpecialties());
              else
                  holder.specialty.setText("");

              holder.subspecialty.setText(String.valueOf(networkHcpList.getSubSpecialty()).contains("null") ? "" : networkHcpList.getSubSpecialty());
              // When the oem_name string resource is HiDoc, location and distance are hidden.
              if (!ctx.getResources().getString(R.string.oem_name).equals("HiDoc")) {
                  holder.location.setVisibility(View.VISIBLE);
                  // The replace turns a literal backslash followed by n in the address into a real
                  // line break.
                  holder.location.setText(String.valueOf(networkHcpList.getAddress()).contains("null") ? "" : networkHcpList.getAddress().replace("\\n","\n"));
                  if (networkHcpList.getDistance() != null) {
                      holder.distance.setVisibility(View.VISIBLE);
                      // Distance is shown as received, followed by the localized word for miles.
                      // With no distance the view is hidden, so a recycled row does not keep an
                      // old value.
                      holder.distance.setText(networkHcpList.getDistance() + " " + Engine.getInstance().getLocalizedString("kTextMiles", "miles"));
                  } else {
                      holder.distance.setVisibility(View.GONE);
                  }
              } else {
                  holder.location.setVisibility(View.GONE);
                  holder.distance.setVisibility(View.GONE);
              }

          }catch (Exception e){
              e.printStackTrace();
          }

            // With a URL, Picasso shows the avatar drawable while loading and on failure. With a
            // null or empty URL, the halo ring is hidden instead.
            if (networkHcpList.getImageUrl() != null && !networkHcpList.getImageUrl().equals("")) {
                Picasso.get().load(networkHcpList.getImageUrl())
                        .placeholder(R.drawable.doctor_avatar_mat)
                        .error(R.drawable.doctor_avatar_mat)
                        .into(holder.providerImage);

            } else {
                holder.hallowring.setVisibility(View.GONE);
            }

            // Even positions get the model_textbox background and odd ones get white_textbox_mat,
            // so the rows alternate.
            if(position %2==0){
                holder.main_lay.setBackground(ctx.getResources().getDrawable(br.com.dina.ui.R.drawable.model_textbox));
            }else{
                holder.main_lay.setBackground(ctx.getResources().getDrawable(br.com.dina.ui.R.drawable.white_textbox_mat));
            }

          holder.main_lay.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The whole provider is passed as a JSON string under the provider extra, so the
                  // details screen receives serialized data and not the list object.
                  String provider = new Gson().toJson(networkHcpList);
                  Intent i = new Intent(ctx, NewProviderDetailsActivity.class);
                  i.putExtra("provider", provider);
                  i.putExtra("isFromPhysicians", "yes");
                  // The visit, date and language extras come from static fields of the search
                  // activity. They are added only when isTranslateNeeded is not null.
                  if(NewSearchDoctorsActivity.isTranslateNeeded != null) {
                      i.putExtra("RequestClinicVisit", NewSearchDoctorsActivity.isTranslateNeeded);
                      i.putExtra("date", NewSearchDoctorsActivity.date);
                      i.putExtra("language", NewSearchDoctorsActivity.language);
                      i.putExtra("address", networkHcpList.getAddress());
                  }
                  i.putExtra("address", networkHcpList.getAddress());
                  ctx.startActivity(i);
              }
          });

    }

    /**
     * Only the list reference changes here. This method calls no notify method.
     */
    public void setItem(List<SpecalistRespModel.NetworkHcpList> specalistRespModelList) {

        this.specalistRespModelList = specalistRespModelList;
    }

    @Override
    public int getItemCount() {
        return specalistRespModelList.size();
    }
}
