/*
 * Lists notes held as JSON objects, lets the user narrow them by name, and lets the user pick one.
 * Rows are drawn from a JSONArray, and the first providerNotesSize positions get a blue select
 * button while the rest get a green one. getFilter matches a lowercase query against each object's
 * "name", or its "title" when there is no name, always searching the unfiltered array. It then
 * swaps in the matching array and refreshes the rows. Picking a row that has a "note" passes that
 * HTML to the hosting SmartNotesActivity.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.SmartNotesActivity;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.Locale;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartNotesAdapter extends RecyclerView.Adapter<SmartNotesAdapter.ViewHolder> {
	Context context;
	LayoutInflater inflater;
	/**
	 * The constructor sets this to the same array object as orginalNoteList; it only points
	 * elsewhere after a filter publishes results.
	 */
	JSONArray notesList = new JSONArray();
	private JSONArray orginalNoteList;
	/**
	 * Count of leading positions drawn in blue; 0 makes every button green.
	 */
	int providerNotesSize;

	public SmartNotesAdapter(Context context, int size, JSONArray noteList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.notesList = noteList;
		this.orginalNoteList = noteList;
		this.providerNotesSize = size;
	}

	public Filter getFilter() {
		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				JSONArray filteredResults = new JSONArray();
				// A null or empty query returns the whole original array, so clearing the search
				// brings back every note.
				if (constraint != null && constraint.length() != 0) {
					constraint = constraint.toString().toLowerCase(Locale.getDefault()).trim();

					// Only the query is trimmed. For example, " Diab " becomes "diab" and matches
					// a note named "Diabetes Plan".
					for (int i = 0; i < orginalNoteList.length(); i++) {
						try {
							JSONObject object = orginalNoteList.getJSONObject(i);
							String name = "";
							if (object.has("name")) {
								name = object.getString("name");
							} else if (object.has("title")) {
								name = object.getString("title");
							}
							String nameToLowerCase = name.toLowerCase(Locale.getDefault());
							if (nameToLowerCase.contains(constraint.toString())) {
								filteredResults.put(object);
							}
						} catch (Exception e) {
							// An object that cannot be read is skipped, and the loop goes on with
							// the next one.
							e.printStackTrace();
						}
					}
				} else {
					filteredResults = orginalNoteList;
				}

				FilterResults results = new FilterResults();

				// A search with no matches publishes a fresh empty array, so notesList is never
				// null after filtering.
				if (filteredResults.length() != 0) {
					results.values = filteredResults;
				} else {
					results.values = new JSONArray();
				}
				return results;
			}


			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Filter runs performFiltering off the main thread and calls this on the main
				// thread, so the rows are swapped and redrawn there.
				notesList = (JSONArray) results.values;
				notifyDataSetChanged();
			}
		};
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.row_smart_list, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		try {
			final JSONObject object = (JSONObject) notesList.get(position);
			if (object != null) {

				// With size 3, positions 0 to 2 get blue_button and position 3 onward gets
				// green_button. This goes by the position in the array currently shown.
				if (providerNotesSize != 0) {
					if (position < providerNotesSize) {
						holder.txtSelect.setBackground(context.getDrawable(R.drawable.blue_button));
					} else {
						holder.txtSelect.setBackground(context.getDrawable(R.drawable.green_button));
					}
				} else {
					holder.txtSelect.setBackground(context.getDrawable(R.drawable.green_button));
				}
				if (object.has("name")) {
					holder.txtTitle.setText(object.getString("name"));
				} else if (object.has("title")) {
					holder.txtTitle.setText(object.getString("title"));
				}
				// A "note" is shown read-only with the select button visible. A "description"
				// alone is shown with the button hidden. With neither key, the content and button
				// keep whatever state the recycled view had.
				if (object.has("note")) {
					holder.txtContent.setInputEnabled(false);
					holder.txtContent.setHtml(object.getString("note"));
					holder.txtSelect.setVisibility(View.VISIBLE);
					holder.txtSelect.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The note is read again from the captured object at tap time and
							// handed to the activity.
							try {
								((SmartNotesActivity) context).adapterClick(object.getString("note"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				} else if (object.has("description")) {
					holder.txtContent.setInputEnabled(false);
					holder.txtContent.setHtml(object.getString("description"));
					holder.txtSelect.setVisibility(View.GONE);


				}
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
		TextView txtTitle, txtSelect;
		RichEditor txtContent;

		public ViewHolder(View itemView) {
			super(itemView);
			this.txtTitle = itemView.findViewById(R.id.txtTitle);
			this.txtContent = itemView.findViewById(R.id.txtContent);
			this.txtSelect = itemView.findViewById(R.id.txtSelect);
			// The label is set once per holder because it is the same for every row.
			this.txtSelect.setText(Engine.getInstance().getLocalizedString("kSelect", "Select"));

		}
	}
}
