/*
 * Shows clinic providers in the same row layout as the patient list, with name, photo and a tick,
 * and lets the user select several by tapping. Selection lives in each ClinicProviderList's
 * checked flag, so it survives filtering and is read back from the objects the caller supplied.
 * Search by name follows the same pattern as the other adapters: performFiltering builds from
 * providersListOriginal, and publishResults points providersList at the result and refreshes the
 * list.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.model.ClinicProviderList;
import com.jalmeren.jalmeren.oem.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProvidersAdapter extends RecyclerView.Adapter<ProvidersAdapter.ViewHolder> implements Filterable {
    LayoutInflater inflater;
    Context context;
    /**
     * List currently displayed; publishResults replaces this reference after each search.
     */
    private List<ClinicProviderList> providersList = new ArrayList<>();
    /**
     * Unfiltered source for searching; it starts as the same reference as providersList.
     */
    private List<ClinicProviderList> providersListOriginal;


    public ProvidersAdapter(Context context, List<ClinicProviderList> providersList) {
        this.context = context;
        this.providersList = providersList;
        providersListOriginal = providersList;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the patient row layout, so the holder looks up the same ids as the patient list
        // does.
        View view = inflater.inflate(R.layout.row_patients, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.txtName.setText(providersList.get(position).getName());
        // Expects a non-null URL; only the exact empty string selects the default avatar, and any
        // other value is handed to Picasso.
        if(!providersList.get(position).getImageUrl().equals("")) {
            Picasso.get().load(providersList.get(position).getImageUrl()).placeholder(R.drawable.anonymous_big).error(R.drawable.anonymous_big).into(holder.profile_image);
        } else {
            // Cancels any load still pending for this recycled view so an earlier provider's photo
            // cannot land over the default avatar.
            Picasso.get().cancelRequest(holder.profile_image);
            holder.profile_image.setImageResource(R.drawable.anonymous_big);
        }
        // Set in both branches because holders are reused across rows.
        if(providersList.get(position).isChecked()){
            holder.imgTick.setVisibility(View.VISIBLE);
        }else{
            holder.imgTick.setVisibility(View.GONE);
        }
        holder.wholeitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position from bind time to flip the checked flag on the model, then
                // redraws every row so the tick follows.
                if(providersList.get(position).isChecked()){
                    providersList.get(position).setChecked(false);
                }else{
                    providersList.get(position).setChecked(true);
                }
                notifyDataSetChanged();
            }
        });



    }

    @Override
    public int getItemCount() {
        return providersList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<ClinicProviderList> tempList = new ArrayList<>();
                if (providersListOriginal == null)
                    providersListOriginal = new ArrayList<>(providersList);
                if (constraint != null && constraint.length() != 0) {
                    // Matching ignores case: "SMI" matches the name "Dr Smith" because "dr smith"
                    // contains "smi".
                    String filterPattern = constraint.toString().toLowerCase();
                    for (int i=0; i<providersListOriginal.size(); i++) {
                        if (providersListOriginal.get(i).getName().toLowerCase().contains(filterPattern.toString())) {
                            //adding the element to filtered list
                            tempList.add(providersListOriginal.get(i));
                        }
                    }

                    filterResults.count = tempList.size();
                    filterResults.values = tempList;

                } else {
                    // A null or empty query returns the original list object itself.
                    filterResults.count = providersListOriginal.size();
                    filterResults.values = providersListOriginal;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; the new reference drives getItemCount and binding from
                // here on.
                providersList = (ArrayList<ClinicProviderList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Same holder shape as the patient adapter; only txtName, profile_image, imgTick and wholeitem
     * are used when binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, message, time;
        ImageView close_btn, newstar,imgTick;
        RelativeLayout wholeitem;
        CircleImageView profile_image;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.item);
            time = itemView.findViewById(butterknife.R.id.time);
            message = itemView.findViewById(com.chaos.view.R.id.message);
            close_btn = itemView.findViewById(R.id.close_btn);
            newstar = itemView.findViewById(R.id.newstar);
            wholeitem = itemView.findViewById(R.id.wholeitem);
            profile_image = itemView.findViewById(R.id.profile_image);
            imgTick = itemView.findViewById(R.id.rightarrow);
        }
    }


}
