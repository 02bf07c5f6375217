/*
 * Shows physician specialty categories in a plain list view, printing each entry's type string in
 * a color picked by row position, and narrows the list through an Android Filter. The constructor
 * stores the given list both as the displayed list and as the static search source.
 * performFiltering builds a new list from that source off the main thread, and publishResults
 * swaps it in as the displayed list and redraws. An empty or null query brings back the whole
 * source list.
 */
package com.jalmeren.jalmeren.adapters.newiVisit;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.model.SpecalityListModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing specialty categories by getType(), with a case-insensitive substring filter that
 * always searches the list held in the static originalCategoryList.
 */
public class SpecalityListAdapter extends BaseAdapter implements Filterable {
	List<SpecalityListModel.PhysicianCategoryList> categoryList;
	Context ctx;
	LayoutInflater inflator;
	/**
	 * Static, so all instances share one search source; performFiltering sets it to a copy of the
	 * displayed list only while it is still null.
	 */
	public static List<SpecalityListModel.PhysicianCategoryList> originalCategoryList;
	 /**
	  * Eighteen entries, a six-color cycle written out three times; each row takes the entry at
	  * its own position.
	  */
	 String[] colorstring={"#FFD48CB8","#96d3ab" ,"#FF8F96D6","#FFF4A567","#FFD4B596","#FFC0D396","#FFD48CB8","#96d3ab" ,"#FF8F96D6","#FFF4A567","#FFD4B596","#FFC0D396","#FFD48CB8","#96d3ab" ,"#FF8F96D6","#FFF4A567","#FFD4B596","#FFC0D396"};

	public SpecalityListAdapter(Context ctx, List<SpecalityListModel.PhysicianCategoryList> categoryList) {

		this.ctx = ctx;
		this.categoryList = categoryList;

		// Writing through this still sets the static field, so every instance now searches this
		// list.
		this.originalCategoryList = categoryList;

		inflator = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return categoryList.size();
	}

	@Override
	public Object getItem(int arg0) {

		// Returns the position itself, not the model, so callers get an Integer back.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	public class ViewHolder {
		View vi;
		TextView txtName;
		ImageView checkb;

		public ViewHolder(View vi) {
			this.vi = vi;
			txtName = vi.findViewById(R.id.item);
			checkb = vi.findViewById(R.id.checkb);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflator.inflate(R.layout.specalitylistitem, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// After filtering, categoryList is the filtered list, so the position indexes the visible
		// results.
		holder.txtName.setText(categoryList.get(position).getType());
		try {
			// Only positions 0 to 17 have a color; from 18 on, the array access throws, the catch
			// logs it, and the text keeps the color the view already had.
			holder.txtName.setTextColor(Color.parseColor(colorstring[position]));
		} catch (Exception e) {

			e.printStackTrace();
		}

		return convertView;
	}

	@Override
	public Filter getFilter() {

		return new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
										  FilterResults results) {

				// Runs on the main thread after performFiltering; the result replaces the
				// displayed list, so getCount and getView now follow the matches.
				categoryList = (ArrayList<SpecalityListModel.PhysicianCategoryList>) results.values;

				notifyDataSetChanged();

			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults results = new FilterResults();

				ArrayList<SpecalityListModel.PhysicianCategoryList> filteredList = new ArrayList<SpecalityListModel.PhysicianCategoryList>();

				// Fallback for when the static source was never set: it copies the current
				// displayed list.
				if (originalCategoryList == null) {
					originalCategoryList = new ArrayList<SpecalityListModel.PhysicianCategoryList>(categoryList);
				}

				// Example: query "CARD" is lowercased to "card", so a type "Cardiology" (compared
				// as "cardiology") matches while "Neurology" does not; matches keep the source
				// order.
				if (constraint != null && constraint.length() != 0) {

					for (int i = 0; i < originalCategoryList.size(); i++) {
						String query = constraint.toString().toLowerCase();
						String categoryName = originalCategoryList.get(i).getType()
								.toLowerCase();
						if (categoryName.contains(query.toString())) {
							SpecalityListModel.PhysicianCategoryList category = originalCategoryList.get((i));
							filteredList.add(category);
						}
					}
					results.count = filteredList.size();
					results.values = filteredList;

				} else {

					results.count = originalCategoryList.size();
					// The source list itself, not a copy, becomes the displayed list.
					results.values = originalCategoryList;

				}
				return results;
			}

		};

	}

}
