/*
 * Shows a list of note JSON objects, each with a title taken from "name" or "title" and read-only
 * HTML content taken from "note" or "description". Row actions are passed to SmartNotesActivity,
 * which must be the context. Select sends the note text, while edit and delete send the row
 * position. The static SmartNotesActivity.isEdit flag decides per bind whether a row shows the
 * edit/delete controls or the select control. getFilter narrows notesList to entries whose title
 * contains the query, searching orginalNoteList, and refreshes the list.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.SmartNotesActivity;

import java.util.Locale;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddUpdateSmartNotesAdapter extends RecyclerView.Adapter<AddUpdateSmartNotesAdapter.ViewHolder> {
    LayoutInflater inflater;
    Context context;
    /**
     * The array currently shown. The filter replaces it with its results.
     */
    public JSONArray notesList = new JSONArray();
    /**
     * The full list that every filter pass searches. It is the same array object the constructor
     * received, so changes the caller makes to that array appear here.
     */
    private final JSONArray orginalNoteList;

    public AddUpdateSmartNotesAdapter(Context context, JSONArray users) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.notesList = users;
        orginalNoteList = notesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_add_update_list, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // An index past the end throws JSONException, which is caught and logged, leaving the
            // row unbound.
            JSONObject jsonObjectNotes = (JSONObject) notesList.get(position);
            if (jsonObjectNotes != null) {
                // "name" is preferred over "title". If an entry has neither key, the recycled view
                // keeps whatever text it had before.
                if (jsonObjectNotes.has("name")) {
                    holder.txtTitle.setText(jsonObjectNotes.getString("name"));
                } else if (jsonObjectNotes.has("title")) {
                    holder.txtTitle.setText(jsonObjectNotes.getString("title"));
                }
                if (jsonObjectNotes.has("note")) {
                    // Input is disabled so that the rich editor only displays the HTML.
                    holder.txtContent.setInputEnabled(false);
                    holder.txtContent.setHtml(jsonObjectNotes.getString("note"));
                } else if (jsonObjectNotes.has("description")) {
                    holder.txtContent.setInputEnabled(false);
                    holder.txtContent.setHtml(jsonObjectNotes.getString("description"));
                }
                // Only entries with "note" can be selected. For other entries the listener is
                // cleared, so a recycled holder does not keep the previous row's listener.
                if (jsonObjectNotes.has("note")) {
                    JSONObject finalJsonObjectNotes = jsonObjectNotes;
                    holder.txtSelect.setOnClickListener(view -> {
                        try {
                            ((SmartNotesActivity) context).adapterClick(finalJsonObjectNotes.getString("note"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    holder.txtSelect.setOnClickListener(null);
                }
            }

            // The position captured at bind is an index into notesList. After filtering, that is
            // the filtered array, not the original one.
            holder.imgEdit.setOnClickListener(view -> {
                ((SmartNotesActivity) context).addUpdateAdapterClick(position, false);
            });
            holder.imgDelete.setOnClickListener(view -> ((SmartNotesActivity) context).deleteSmartNotesAdapterClick(position));

            // The flag is read only at bind time, so a change to it shows only after the rows are
            // bound again.
            if (SmartNotesActivity.isEdit) {
                holder.layAddUpdate.setVisibility(View.VISIBLE);
                holder.txtSelect.setVisibility(View.GONE);
            } else {
                holder.layAddUpdate.setVisibility(View.GONE);
                holder.txtSelect.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return notesList.length();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtSelect;
        RichEditor txtContent;
        ImageView imgEdit, imgDelete;
        LinearLayout layAddUpdate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtContent = itemView.findViewById(R.id.txtContent);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            layAddUpdate = itemView.findViewById(R.id.layAddUpdate);
            txtSelect = itemView.findViewById(R.id.txtSelect);

        }
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                JSONArray filteredList;
                // A null or empty query brings back the whole original array.
                if (charSequence == null || charSequence.length() == 0) {
                    filteredList = orginalNoteList;
                } else {
                    filteredList = new JSONArray();
                    // The query is lowercased with the default locale and trimmed. For example, "
                    // Flu " becomes "flu", which matches a title of "Flu Visit".
                    final String patternName = charSequence.toString().toLowerCase(Locale.getDefault()).trim();
                    // Because title is declared outside the loop, an entry with neither key is
                    // tested against the previous entry's title, or against "" when no title has
                    // been found yet.
                    String title = "";
                    for (int index = 0; index < orginalNoteList.length(); index++) {
                        try {
                            JSONObject jsonObjectNotes = orginalNoteList.getJSONObject(index);
                            if (jsonObjectNotes.has("name")) {
                                title = jsonObjectNotes.getString("name");
                            } else if (jsonObjectNotes.has("title")) {
                                title = jsonObjectNotes.getString("title");
                            }
                            // Match on the name, or the title when there is no name
                            if (title.toLowerCase(Locale.getDefault()).contains(patternName)) {
                                filteredList.put(jsonObjectNotes);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                // values is never null, so publishResults always receives an array.
                if (filteredList.length() != 0) {
                    filterResults.values = filteredList;
                } else {
                    filterResults.values = new JSONArray();
                }

                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Swapping in the new array changes every position, so the whole list is
                // refreshed.
                notesList = (JSONArray) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
