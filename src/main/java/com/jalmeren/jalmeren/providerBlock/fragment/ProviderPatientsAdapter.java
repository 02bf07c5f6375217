/*
 * Binds clinic patient records into RecyclerView rows and narrows them with a Filter.
 * onBindViewHolder reads from patientList, fills in a name and an initials badge, and wires a row
 * tap that opens PatientInteractionActivity with the record. getFilter searches
 * patientListOriginal by first name in performFiltering. publishResults then swaps patientList and
 * refreshes every row, and getItemCount follows whichever list is current.
 */
package com.jalmeren.jalmeren.providerBlock.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.PatientListModel;
import com.jalmeren.jalmeren.providerBlock.activities.PatientInteractionActivity;
import com.owater.library.CircleTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows clinic patients as rows and filters them by first name. patientList is the list on
 * screen; patientListOriginal is the full list that every query searches.
 */
public class ProviderPatientsAdapter extends RecyclerView.Adapter<ProviderPatientsAdapter.ViewHolder> implements Filterable {
    LayoutInflater inflator;
    Context ctx;
    List<PatientListModel.ClinicPatientList> patientList, patientListOriginal;

    public ProviderPatientsAdapter(Context ctx, List<PatientListModel.ClinicPatientList> patientList) {
        this.patientList = patientList;
        // Both fields start as the same list object. Filtering replaces only patientList, so
        // the full list stays the source for every later query.
        this.patientListOriginal = patientList;
        this.ctx = ctx;
        inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflator.inflate(R.layout.row_provider_patient, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A row whose patient ID is null or empty still counts as an adapter position. Only its
        // linearLay is set GONE, so it takes no visible space.
        if (!TextUtils.isEmpty(patientList.get(position).getPatientID())) {
            holder.linearLay.setVisibility(View.VISIBLE);
            // The time and message views are hidden for every patient row; this adapter never
            // fills them.
            holder.time.setVisibility(View.GONE);
            holder.message.setVisibility(View.GONE);
            // String concatenation prints a null first or last name as the word null, so a missing
            // last name shows as "Ana null".
            holder.txtName.setText(patientList.get(holder.getAbsoluteAdapterPosition()).getFirstName() + " " + patientList.get(holder.getAbsoluteAdapterPosition()).getLastName());
            // The badge replaces the image layout only when a first name exists. Otherwise both
            // views keep whatever visibility this recycled holder had from an earlier row.
            if (patientList.get(holder.getAbsoluteAdapterPosition()).getFirstName() != null) {
                holder.layProfileImage.setVisibility(View.GONE);
                holder.profile_txt.setVisibility(View.VISIBLE);
                String txt = "";
                // An initial is taken only from a name longer than one character. So "Jo Li" gives
                // "JL", "J Li" gives "L", and a one-letter name adds nothing.
                if (patientList.get(holder.getAbsoluteAdapterPosition()).getFirstName().length() > 1) {
                    txt = patientList.get(holder.getAbsoluteAdapterPosition()).getFirstName().substring(0, 1);

                }
                if (patientList.get(holder.getAbsoluteAdapterPosition()).getLastName() != null && patientList.get(holder.getAbsoluteAdapterPosition()).getLastName().length() > 1) {
                    txt = txt + patientList.get(holder.getAbsoluteAdapterPosition()).getLastName().substring(0, 1);

                }
                holder.profile_txt.setText(txt);
            }
            // The listener reads the position at tap time rather than capturing the bound
            // position, so a row that has moved or been refiltered since binding opens the record
            // it now shows.
            holder.wholeitem.setOnClickListener(v -> {
                Intent intent = new Intent(ctx, PatientInteractionActivity.class);
                // The record travels as an Intent extra, which the putExtra overloads accept only
                // for Parcelable or Serializable values.
                intent.putExtra("patientDetails", patientList.get(holder.getAbsoluteAdapterPosition()));
                intent.putExtra("meetingUrlFromScreen", "fromInvite");
                ctx.startActivity(intent);
            });
        } else {
            holder.linearLay.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return patientList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This runs on the UI thread after performFiltering. Replacing the reference and
                // then calling notifyDataSetChanged keeps getItemCount and binding in step. An
                // empty query hands back patientListOriginal itself, so both fields then point to
                // one list.
                patientList = (ArrayList<PatientListModel.ClinicPatientList>) filterResults.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filteredResults = new FilterResults();
                ArrayList<PatientListModel.ClinicPatientList> filteredArray = new ArrayList<>();
                //if original list is null
                if (patientListOriginal == null) {

                    // When no full list exists, the current visible list is copied, so this and
                    // later queries search what was on screen.
                    patientListOriginal = new ArrayList<>(patientList);
                }
                // if search text is empty
                if (charSequence == null || charSequence.length() == 0) {
                    // set the Original result to return  
                    filteredResults.count = patientListOriginal.size();
                    filteredResults.values = patientListOriginal;

                } else {
                    // Both the query and each name are lower-cased, giving a case-insensitive
                    // substring match: "an" matches "Ana" and "Dan".
                    charSequence = charSequence.toString().toLowerCase();
                    for (int i = 0; i < patientListOriginal.size(); i++) {
                        String data = patientListOriginal.get(i).getFirstName();

                        // Only first names are searched, and an entry with a null first name never
                        // matches a non-empty query.
                        if (data != null && data.toLowerCase().contains(charSequence.toString()) ) {
                            filteredArray.add(patientListOriginal.get(i));

                        }
                    }
                    filteredResults.count = filteredArray.size();
                    filteredResults.values = filteredArray;
                }
                return filteredResults;
            }
        };
    }

    /**
     * Caches each row's views once so that binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, time, message;
        ImageView close_btn, newstar;
        RelativeLayout wholeitem;
        CircleTextView profile_txt;
        RelativeLayout layProfileImage;
        CircleImageView profile_image;
        LinearLayout linearLay;

        public ViewHolder(View convertView) {
            super(convertView);
            txtName = convertView.findViewById(R.id.item);
            time = convertView.findViewById(butterknife.R.id.time);
            message = convertView.findViewById(com.chaos.view.R.id.message);
            close_btn = convertView.findViewById(R.id.close_btn);
            newstar = convertView.findViewById(R.id.newstar);
            wholeitem = convertView.findViewById(R.id.wholeitem);
            profile_image = convertView.findViewById(R.id.profile_image);
            profile_txt = convertView.findViewById(R.id.profile_txt);
            layProfileImage = convertView.findViewById(R.id.layProfileImage);
            linearLay = convertView.findViewById(R.id.linearLay);

        }
    }

}
