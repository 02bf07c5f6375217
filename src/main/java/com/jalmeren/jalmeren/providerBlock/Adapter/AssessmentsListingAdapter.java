/*
 * Shows protocol entries by name and description for EncounterListingActivity, which must be the
 * context. Tapping a row passes the entry to that activity's protocolSelction. The adapter is
 * Filterable: performFiltering matches a case-insensitive substring of each name in originalList,
 * and publishResults swaps the result into list and redraws every row.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.model.ProtocolListResponseModal;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.EncounterListingActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AssessmentsListingAdapter extends RecyclerView.Adapter<AssessmentsListingAdapter.ViewHolder> implements Filterable {
    LayoutInflater inflater;
    Context context;
    /**
     * The rows currently shown. The filter replaces this list.
     */
    List<ProtocolListResponseModal.Lists> list = new ArrayList<>();
    /**
     * The unfiltered entries. The constructor sets this to the same list object as list, so the
     * filter always searches what was passed in.
     */
    List<ProtocolListResponseModal.Lists> originalList = new ArrayList<>();
    DateFormat df = new SimpleDateFormat("E yyyy-MM-dd HH:mm aa");
    String userId;

    public AssessmentsListingAdapter(Context context, List<ProtocolListResponseModal.Lists> protocols, String userId) {
        this.context = context;
        this.list = protocols;
        originalList = list;
        inflater = LayoutInflater.from(context);

        this.userId = userId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_listing, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The description is shown in the second text view, which the layout names txtTime.
        holder.textView.setText(list.get(position).getName());

        holder.txtTime.setText(list.get(position).getDescription());

        holder.layItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EncounterListingActivity) context).protocolSelction(list.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView txtTime;
        LinearLayout layItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            txtTime = itemView.findViewById(R.id.txtTime);
            layItem = itemView.findViewById(R.id.layItem);
        }
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                ArrayList<ProtocolListResponseModal.Lists> FilteredArrList = new ArrayList<>();

                if (originalList == null) {
                    originalList = new ArrayList<>(list); // saves the original data in originalList
                }

                /*
                 * An empty constraint returns the original list,
                 * otherwise the entries whose name contains it.
                 */
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = originalList.size();
                    // Returning originalList itself, not a copy, means an empty query restores
                    // exactly the list passed to the constructor.
                    results.values = originalList;
                } else {

                    // The constraint is lowercased with the default locale, and each name is
                    // lowercased the same way. For example, "card" matches "Cardiac Rehab".
                    constraint = constraint.toString().toLowerCase();

                    String name;

                    for (int i = 0; i < originalList.size(); i++) {
                        name = originalList.get(i).getName();
                        if (name.toLowerCase()
                                .contains(constraint.toString())) {

                            FilteredArrList.add(originalList.get(i));
                        }
                    }

                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }

                return results;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Every position may change, so the whole list is redrawn.
                list = (ArrayList<ProtocolListResponseModal.Lists>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
