/*
 * Lists protocol items with a localized title and an optional description. Items whose names
 * appear in the comma-separated "isFeatureProtocolIds" preference get the starred layout instead
 * of the plain one. symptomsList is static and holds the rows shown; the filter replaces it with
 * matches from orginalSymptomsList, so any code reading NewSymptomsAdapter.symptomsList sees the
 * filtered rows. Taps on either layout report the adapter position and the shown item to
 * recyclerClick.
 */
package com.jalmeren.jalmeren.adapters.newassessment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ProtocolListResponseModal;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.api.client.util.Lists;
import com.google.common.base.Splitter;

import java.util.ArrayList;
import java.util.List;

public class NewSymptomsAdapter extends RecyclerView.Adapter<NewSymptomsAdapter.ViewHolder> implements Filterable {
    public static List<ProtocolListResponseModal.Lists> symptomsList;
    Context ctx;
    LayoutInflater inflater;
    RecyclerClick<ProtocolListResponseModal.Lists> recyclerClick;
    /**
     * The full list the filter searches; it starts as the same object as symptomsList.
     */
    List<ProtocolListResponseModal.Lists> orginalSymptomsList;

    public NewSymptomsAdapter(Context ctx, List<ProtocolListResponseModal.Lists> symptomsList, RecyclerClick<ProtocolListResponseModal.Lists> recyclerClick) {
        this.ctx = ctx;
        this.symptomsList = symptomsList;
        this.orginalSymptomsList = symptomsList;
        this.recyclerClick = recyclerClick;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = inflater.inflate(R.layout.newsymptomlistitem_new, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // The preference is read and split again on every bind, so a change shows at the next
        // rebind.
        String restorePreferences = Utility.restorePreferences("isFeatureProtocolIds", ctx);
        if (!TextUtils.isEmpty(restorePreferences)) {
            // Splitter keeps spaces, so "Fever,Cough" marks Fever and Cough, but "Fever, Cough"
            // marks only Fever because " Cough" differs.
            List<String> arrryList = Lists.newArrayList(Splitter.on(",").split(restorePreferences));

            // Matching is by getName(), exact and case-sensitive.
            if (!restorePreferences.isEmpty() && arrryList.contains(symptomsList.get(i).getName())) {
                viewHolder.relayWithoutStar.setVisibility(View.GONE);
                viewHolder.relayWithStar.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(symptomsList.get(i).getVarName())) {
                    // getVarName() is the localization key and getName() the fallback; an empty
                    // key shows the name directly.
                    viewHolder.protocolName.setText(Engine.getInstance().getLocalizedString(symptomsList.get(i).getVarName(), symptomsList.get(i).getName()));
                } else {
                    viewHolder.protocolName.setText(symptomsList.get(i).getName());
                }
                // getDescription() must be non-null here.
                if (!symptomsList.get(i).getDescription().isEmpty()) {
                    viewHolder.item1.setText(symptomsList.get(i).getDescription());
                    viewHolder.item1.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.item1.setVisibility(View.GONE);
                }
                // The item passed comes from bind-time index i, while the position is read at
                // click time.
                viewHolder.relayWithStar.setOnClickListener(v -> recyclerClick.onClicked(0, viewHolder.getAbsoluteAdapterPosition(), symptomsList.get(i)));
            } else {
                viewHolder.relayWithoutStar.setVisibility(View.VISIBLE);
                viewHolder.relayWithStar.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(symptomsList.get(i).getVarName())) {
                    viewHolder.txtName.setText(Engine.getInstance().getLocalizedString(symptomsList.get(i).getVarName(), symptomsList.get(i).getName()));
                } else {
                    viewHolder.txtName.setText(symptomsList.get(i).getName());
                }
                // The description must be non-null here as well; empty text hides the line.
                if (!symptomsList.get(i).getDescription().isEmpty()) {
                    viewHolder.item.setText(symptomsList.get(i).getDescription());
                    viewHolder.item.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.item.setVisibility(View.GONE);
                }
                viewHolder.relayWithoutStar.setOnClickListener(v -> recyclerClick.onClicked(0, viewHolder.getAbsoluteAdapterPosition(), symptomsList.get(i)));
            }
        } else {
            // With no featured list stored, every row uses the plain layout.
            viewHolder.relayWithoutStar.setVisibility(View.VISIBLE);
            viewHolder.relayWithStar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(symptomsList.get(i).getVarName())) {
                viewHolder.txtName.setText(Engine.getInstance().getLocalizedString(symptomsList.get(i).getVarName(), symptomsList.get(i).getName()));
            } else {
                viewHolder.txtName.setText(symptomsList.get(i).getName());
            }
            if (!symptomsList.get(i).getDescription().isEmpty()) {
                viewHolder.item.setText(symptomsList.get(i).getDescription());
                viewHolder.item.setVisibility(View.VISIBLE);
            } else {
                viewHolder.item.setVisibility(View.GONE);
            }
            viewHolder.relayWithoutStar.setOnClickListener(v -> recyclerClick.onClicked(0, viewHolder.getAbsoluteAdapterPosition(), symptomsList.get(i)));
        }
    }


    @Override
    public int getItemCount() {
        // Counts the shown list, which may be the filtered one.
        return symptomsList.size();

    }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                ArrayList<ProtocolListResponseModal.Lists> tempList = new ArrayList<ProtocolListResponseModal.Lists>();

                // The full list is rebuilt from the shown rows only when it is null.
                if (orginalSymptomsList == null) {
                    orginalSymptomsList = new ArrayList<>(symptomsList);
                }
                if (constraint != null && constraint.length() != 0) {
                    String searchText = constraint.toString().toLowerCase();
                    for (int i = 0; i < orginalSymptomsList.size(); i++) {
                        String name = "";
                        String description = "";
                        if (orginalSymptomsList.get(i).getName() != null) {
                            name = orginalSymptomsList.get(i).getName();
                        } else {
                            name = "";
                        }
                        if (orginalSymptomsList.get(i).getDescription() != null) {
                            description = orginalSymptomsList.get(i).getDescription();
                        } else {
                            description = "";
                        }


                        // A null name or description counts as empty, and a row matches on either
                        // field, case-insensitively: "cou" matches the name "Cough" or any
                        // description containing "cou".
                        if (name.toLowerCase().contains(searchText.toString()) || description.toLowerCase().contains(searchText.toString())) {
                            tempList.add(orginalSymptomsList.get(i));
                        }
                    }
                    filterResults.count = tempList.size();
                    filterResults.values = tempList;

                } else {
                    // A null or empty query restores the full list object itself.
                    filterResults.count = orginalSymptomsList.size();
                    filterResults.values = orginalSymptomsList;
                }
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence contraint, FilterResults filterResults) {

                // Writes the static list, which every reader of it sees, then rebinds all rows.
                symptomsList = (ArrayList<ProtocolListResponseModal.Lists>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; RecyclerView uses them only when stable ids are enabled.
        return position;
    }

    /**
     * Holds both layouts; binding shows one and hides the other, so a recycled holder never shows
     * both.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View vi;
        TextView txtName, protocolName, item, item1;
        RelativeLayout relayWithStar, relayWithoutStar;

        public ViewHolder(View v) {
            super(v);
            vi = v;
            txtName = vi.findViewById(R.id.heading);
            item = vi.findViewById(R.id.item);
            protocolName = vi.findViewById(R.id.heading1);
            item1 = vi.findViewById(R.id.item1);
            relayWithStar = vi.findViewById(R.id.relayWithStar);
            relayWithoutStar = vi.findViewById(R.id.relayWithoutStar);


        }
    }
}
