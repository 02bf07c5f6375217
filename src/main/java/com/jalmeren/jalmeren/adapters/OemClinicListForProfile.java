/*
 * Lists clinics for a profile screen and can narrow the list by a case-insensitive search on
 * clinic name. Each clinic's display data comes from a JSON config string parsed at bind time. The
 * RecyclerClick callback receives the current list at every bind and after every filter pass with
 * position -1, and a tap sends the tapped position with that list. Filtering reads the full set
 * kept in clinicListSearch and swaps only clinicList, which getItemCount, binding and clicks all
 * use.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.model.ClinicData;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OemClinicListForProfile extends RecyclerView.Adapter<OemClinicListForProfile.ViewHolder> implements Filterable  {
    Context ctx;
    List<ClinicData> clinicList;
    List<ClinicData> clinicListSearch;
    LayoutInflater inflater;
    /**
     * profilePractice hides the member star for every row, and rightArrow hides the checkb image.
     */
    boolean profilePractice,rightArrow;
    /**
     * Receives (0, -1, list) as a list refresh and (0, position, list) on a row tap.
     */
    RecyclerClick<List<ClinicData>> recyclerClick;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName,txtDescription;
        ImageView clinic_image,star_ico,checkb;
        RelativeLayout layout_item;
        View vi;
        public ViewHolder(View itemView) {
            super(itemView);
            vi = itemView;
            txtName= (TextView) itemView.findViewById(R.id.item);
            clinic_image = (ImageView) itemView.findViewById(R.id.clinic_image);
            star_ico = (ImageView) itemView.findViewById(R.id.star_ico);
            checkb = (ImageView) itemView.findViewById(R.id.checkb);
            layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
        }
    }

    public OemClinicListForProfile(Context context, List<ClinicData> clinicList, boolean profilePractice,boolean rightArrow, RecyclerClick<List<ClinicData>> recyclerClick) {
        this.ctx= context;
        this.clinicList = clinicList;
        // Both fields start as the same list. The filter searches clinicListSearch, and
        // publishResults replaces only clinicList, so clinicListSearch keeps the full set.
        this.clinicListSearch = clinicList;
        this.profilePractice = profilePractice;
        this.rightArrow = rightArrow;
        this.recyclerClick = recyclerClick;
        this.inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = inflater.inflate(R.layout.cliniclist_oem, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final OemClinicListForProfile.ViewHolder holder, int i) {
        // Runs on every bind, so the listener hears about the current list each time a row is
        // drawn, not only when the list changes.
        recyclerClick.onClicked(0, -1, clinicList);
        // A recycled holder may have been hidden for the excluded clinic, so visibility is reset
        // before deciding again.
        holder.layout_item.setVisibility(View.VISIBLE);
        // With the global multi-clinic registration flag set, the clinic whose ID equals this
        // literal keeps its slot but is hidden as GONE. It is not removed from clinicList, so
        // positions and counts are unchanged.
        if (Engine.getInstance().multiClinicForRegistration) {
            if (!clinicList.get(i).getClinicID().equals("100344")) {
                setData(i, holder);
            } else {
                holder.layout_item.setVisibility(View.GONE);
            }
        } else {
            setData(i, holder);
        }
        holder.layout_item.setOnClickListener(v -> {
            // getAbsoluteAdapterPosition gives the row's position at tap time rather than the
            // position captured at bind, so the index matches clinicList as it is when the tap
            // happens.
            recyclerClick.onClicked(0, holder.getAbsoluteAdapterPosition(), clinicList);
        });
    }

    @Override
    public int getItemCount() {
        return clinicList.size();
    }

    /**
     * Parses the clinic's config string, for example
     * {"config":{"name":"...","profileIcon":"..."}}, and fills the row. A missing "config" object
     * or malformed JSON throws JSONException, which is printed, and the row keeps whatever the
     * holder showed before.
     */
    private void setData(int pos, ViewHolder holder) {
        try {
            JSONObject jsonObject = new JSONObject(clinicList.get(pos).getClinicConfig()).getJSONObject("config");
            if (jsonObject.has("name")) {
                holder.txtName.setText(jsonObject.getString("name"));
            }
            if (jsonObject.has("profileIcon")) {
                // An empty icon URL skips Picasso, so the image view keeps its current drawable.
                // For a failed load, Picasso shows the local_clinics drawable.
                if (!jsonObject.getString("profileIcon").equals("")) {
                    Picasso.get().load(jsonObject.getString("profileIcon")).placeholder(R.drawable.local_clinics).error(R.drawable.local_clinics).into(holder.clinic_image);
                }
            }
            if (clinicList.get(pos).getMember()) {
                holder.star_ico.setVisibility(View.VISIBLE);
            } else {
                holder.star_ico.setVisibility(View.GONE);
            }
            // profilePractice overrides membership, so even members show no star.
            if (profilePractice) {
                holder.star_ico.setVisibility(View.GONE);
            }
            if (rightArrow)
                holder.checkb.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call. performFiltering runs off the main thread and
        // publishResults runs on it, as android.widget.Filter does.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<ClinicData> searchList = new ArrayList<>();
                // Null only if a null list was passed to the constructor. The copy is then made
                // from clinicList.
                if (clinicListSearch == null)
                    clinicListSearch = new ArrayList<>(clinicList);
                if (constraint != null && constraint.length() != 0) {
                    // Both sides are lowercased, so "den" matches a clinic named "Dental Care".
                    String filterPattern = constraint.toString().toLowerCase();
                    for (int i = 0; i < clinicListSearch.size(); i++) {
                        try {
                            JSONObject jsonObject = new JSONObject(clinicListSearch.get(i).getClinicConfig()).getJSONObject("config");
                            // A clinic with no "name" key keeps the empty string. Since the
                            // pattern here is non-empty, that clinic never matches.
                            String clinicName = "";
                            if (jsonObject.has("name")) {
                                clinicName = jsonObject.getString("name");
                            }
                            if (clinicName.toLowerCase().contains(filterPattern)) {
                                searchList.add(clinicListSearch.get(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    results.count = searchList.size();
                    results.values = searchList;
                } else {
                    // An empty or null query returns the full stored list itself, not a copy.
                    results.count = clinicListSearch.size();
                    results.values = clinicListSearch;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces only the displayed list. The listener then gets the new list with
                // position -1 before the rows redraw.
                clinicList = (ArrayList<ClinicData>) results.values;
                recyclerClick.onClicked(0, -1, clinicList);
                notifyDataSetChanged();
            }
        };
    }
}
