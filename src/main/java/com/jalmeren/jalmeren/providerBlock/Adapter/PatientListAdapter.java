/*
 * Fills a ListView with clinic patients, one row each with full name and profile picture, and
 * opens PatientInteractionActivity for the tapped patient. Each position gets its own view type,
 * so a recycled row handed to getView was built for that same position. Its ViewHolder is then
 * taken back from the view's tag. The filter matches first names and swaps only patientList,
 * leaving patientListOriginal as the full search source.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.PatientListModel;
import com.jalmeren.jalmeren.providerBlock.activities.PatientInteractionActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Clinic patient list for a ListView, filterable by first name. `patientList` is shown and
 * `patientListOriginal` is the filter source. The constructor shares one reference between them.
 */
public class PatientListAdapter extends BaseAdapter implements Filterable {

    List<PatientListModel.ClinicPatientList> patientList;
    List<PatientListModel.ClinicPatientList> patientListOriginal;
    Context ctx;
    LayoutInflater inflator;


    /**
     * Callers must handle Exception because the constructor declares it.
     */
    public PatientListAdapter(Context ctx, List<PatientListModel.ClinicPatientList> patients) throws Exception {
        this.patientList = patients;
        this.patientListOriginal = patients;
        this.ctx = ctx;
        inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return patientList.size();
    }

    /**
     * Rows are not exposed through getItem or getItemId: every position gives null and 0.
     */
    @Override
    public Object getItem(int position) {
        return null;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Each row gets its own view type; at least one type is required by ListView
    @Override
    public int getViewTypeCount() {
        return Math.max(1, getCount());
    }

    /**
     * Returning the position pairs with getViewTypeCount, so position 3 only ever receives a
     * convertView previously built for position 3.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder holder;
        if (vi == null) {
            // Inflated without a parent, so layout params from the row XML's root are not applied.
            vi = inflator.inflate(R.layout.converslistitem, null);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        // The conversation layout's time and message views are hidden for patient rows.
        holder.time.setVisibility(View.GONE);
        holder.message.setVisibility(View.GONE);

        // A null first or last name appears as the text "null" through string concatenation.
        holder.txtName.setText(patientList.get(position).getFirstName() + " " + patientList.get(position).getLastName());

        // The image loads only for a non-empty URL. Otherwise the view shows the default
        // image.
        if (!TextUtils.isEmpty(patientList.get(position).getImageUrl())) {
            Picasso.get().load(patientList.get(position).getImageUrl()).placeholder(R.drawable.anonymous_big).error(R.drawable.anonymous_big).into(holder.profile_image);
        } else {
            // Cancelling a pending Picasso load keeps an earlier request for this reused view from
            // replacing the default image.
            Picasso.get().cancelRequest(holder.profile_image);
            holder.profile_image.setImageResource(R.drawable.anonymous_big);
        }

        // The click reads patientList at click time with the bind position. The patient travels as
        // the patientDetails extra, so the model is Serializable or Parcelable for putExtra to
        // accept it.
        holder.wholeitem.setOnClickListener(view -> {
            Intent intent = new Intent(ctx, PatientInteractionActivity.class);
            intent.putExtra("patientDetails", patientList.get(position));
            ctx.startActivity(intent);
        });

        return vi;
    }

    /**
     * Stored as the row's tag, so a reused row skips the findViewById lookups.
     */
    public class ViewHolder {
        View vi;
        TextView txtName;
        TextView time;
        TextView message;
        ImageView close_btn;
        ImageView newstar;
        RelativeLayout wholeitem;
        CircleImageView profile_image;

        public ViewHolder(View v) {
            vi = v;
            txtName = (TextView) v.findViewById(R.id.item);
            time = (TextView) v.findViewById(butterknife.R.id.time);
            message = (TextView) v.findViewById(com.chaos.view.R.id.message);
            close_btn = (ImageView) v.findViewById(R.id.close_btn);
            newstar = (ImageView) v.findViewById(R.id.newstar);
            wholeitem = (RelativeLayout) v.findViewById(R.id.wholeitem);
            profile_image = (CircleImageView) v.findViewById(R.id.profile_image);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<PatientListModel.ClinicPatientList> filteredList = new ArrayList<>();
                // Copies the shown list only when no source list is held.
                if (patientListOriginal == null) {
                    patientListOriginal = new ArrayList<>(patientList);
                }
                // A null or empty query returns the full source list itself, not a copy.
                if (constraint == null || constraint.length() == 0) {

                    results.count = patientListOriginal.size();
                    results.values = patientListOriginal;

                } else {
                    // Case-insensitive substring match on first name only: "an" keeps "Anna" and
                    // "Dan" but not a patient whose last name alone contains it.
                    String filterPattern = constraint.toString().toLowerCase();
                    for (int i = 0; i < patientListOriginal.size(); i++) {
                        if (patientListOriginal.get(i).getFirstName().toLowerCase().contains(filterPattern.toString())) {
                            filteredList.add(patientListOriginal.get(i));
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the shown list changes. After notifyDataSetChanged, getCount,
                // getViewTypeCount and getView follow the filtered size.
                patientList = (ArrayList<PatientListModel.ClinicPatientList>) results.values;
                notifyDataSetChanged();

            }
        };
    }
}
