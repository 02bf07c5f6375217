/*
 * Shows clinic patients as a selectable RecyclerView list with name, photo and a tick mark, and
 * narrows the list by first name through the Filterable contract. Tapping a row flips the checked
 * flag on the patient object itself and redraws every row, so the caller reads selections back
 * from the same objects it passed in. The filter always reads from patientListOriginal, and
 * publishResults points patientList at the result, so getItemCount and binding follow the last
 * published result while the full list stays available for the next search.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.content.Context;
import android.text.TextUtils;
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

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.PatientListModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PatientsAdapter extends RecyclerView.Adapter<PatientsAdapter.ViewHolder> implements Filterable {
    LayoutInflater inflater;
    Context context;
    /**
     * List currently displayed; publishResults replaces this reference after each filter pass.
     */
    List<PatientListModel.ClinicPatientList> patientList = new ArrayList<>();
    /**
     * Unfiltered source for searching; the constructor points it at the same list object as
     * patientList, so both fields start as one reference.
     */
    List<PatientListModel.ClinicPatientList> patientListOriginal ;

    public PatientsAdapter(Context context, List<PatientListModel.ClinicPatientList> patientList) {
        this.context = context;
        this.patientList = patientList;
        patientListOriginal = patientList;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_patients, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.txtName.setText(patientList.get(position).getFirstName()+" "+patientList.get(position).getLastName());

        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the default
        // avatar instead of starting a Picasso load.
        if(!TextUtils.isEmpty(patientList.get(position).getImageUrl())) {
            Picasso.get().load(patientList.get(position).getImageUrl()).placeholder(R.drawable.anonymous_big).error(R.drawable.anonymous_big).into(holder.profile_image);
        } else {
            // Holders are recycled, so a load still pending from this view's previous patient is
            // cancelled; otherwise it could finish later and overwrite the default avatar.
            Picasso.get().cancelRequest(holder.profile_image);
            holder.profile_image.setImageResource(R.drawable.anonymous_big);
        }
        // Visibility is set in both branches because a recycled holder keeps whatever tick state
        // it had for its earlier row.
        if(patientList.get(position).isChechked()){
            holder.imgTick.setVisibility(View.VISIBLE);
        }else{
            holder.imgTick.setVisibility(View.GONE);
        }
        holder.wholeitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's position is read at click time, not the bound position, so the
                    // toggle hits the row shown now; the flag lives on the model, and
                    // notifyDataSetChanged rebinds every row to show the new tick.
                    patientList.get(holder.getAbsoluteAdapterPosition()).setChechked(!patientList.get(holder.getAbsoluteAdapterPosition()).isChechked());
                    notifyDataSetChanged();
                }
        });



    }

    @Override
    public int getItemCount() {
        return patientList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<PatientListModel.ClinicPatientList> tempList = new ArrayList<>();
                // Only when the source reference is null is a snapshot taken from the displayed
                // list, which then serves as the base for this and later searches.
                if (patientListOriginal == null)
                    patientListOriginal = new ArrayList<>(patientList);
                if (constraint != null && constraint.length() != 0) {
                    // Both sides are lower-cased, so matching ignores case: typing "AN" matches
                    // first name "Daniel" because "daniel" contains "an". Last names are not
                    // searched.
                    String filterPattern = constraint.toString().toLowerCase();
                    for (int i=0; i<patientListOriginal.size(); i++) {
                        if (patientListOriginal.get(i).getFirstName().toLowerCase().contains(filterPattern.toString())) {
                            //adding the element to filtered list
                            tempList.add(patientListOriginal.get(i));
                        }
                    }

                    filterResults.count = tempList.size();
                    filterResults.values = tempList;

                } else {
                    // A null or empty query returns the original list object itself, not a copy,
                    // restoring the full list.
                    filterResults.count = patientListOriginal.size();
                    filterResults.values = patientListOriginal;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after performFiltering; swapping the reference here is
                // what makes getItemCount and binding use the new result.
                patientList = (ArrayList<PatientListModel.ClinicPatientList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up row views once per inflated row; only txtName, profile_image, imgTick and wholeitem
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
            // The tick indicator is the view with id rightarrow in the row layout.
            imgTick = itemView.findViewById(R.id.rightarrow);
        }
    }


}
