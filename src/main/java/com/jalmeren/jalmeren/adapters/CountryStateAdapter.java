/*
 * Backs a ListView of NotificationGuides titles, where each row shows a title and an icon, and
 * tapping the title reports its title, id and position to a CountryInterface. In "companyCode"
 * mode the icon marks only the selected row; in every other mode it shows an arrow. getFilter
 * returns a Filter that matches titles against originalList by case-insensitive substring and
 * swaps the filtered list into notificationGuidesList, which getCount, getView and the click
 * handler all read.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.model.NotificationGuides;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

public class CountryStateAdapter extends BaseAdapter implements Filterable {

	/**
	 * Rows currently displayed. It starts as the same list object as originalList, and
	 * publishResults replaces it with each filter result.
	 */
	List<NotificationGuides> notificationGuidesList;
	/**
	 * Static, so all instances share it. Each constructor call replaces it with the list just
	 * passed in. The filter searches this instance's own originalList instead.
	 */
	public static List<NotificationGuides> orginalnotificationGuidesList;
	/**
	 * Full list the filter searches. It holds the caller's list object itself, so later changes to
	 * that list show up in later filter runs.
	 */
	private List<NotificationGuides> originalList;
	Context ctx;
	LayoutInflater inflator;
	CountryInterface inter;
	/**
	 * Index in the displayed list whose marker is visible in "companyCode" mode; after filtering,
	 * the index refers to the filtered rows.
	 */
	int selectedItem;
	boolean countryState;
	String isFrom;

	public CountryStateAdapter(boolean countryState,String isFrom,Context ctx, List<NotificationGuides> notificationGuidesList,int selectedItem,CountryInterface inter) {
		this.ctx = ctx;
		this.notificationGuidesList = notificationGuidesList;
		orginalnotificationGuidesList=notificationGuidesList;
		originalList=notificationGuidesList;
		this.inter=inter;
		this.countryState=countryState;
		this.isFrom=isFrom;
		this.selectedItem=selectedItem;
		// The inflater comes from ctx, so ctx must not be null.
		inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return notificationGuidesList.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the index rather than the NotificationGuides element; read
		// notificationGuidesList to get the item.
		return position;
	}
	/**
	 * Caches the two child views in the row's tag so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		View vi;
		TextView txtName;
		ImageView checkb;
		
		public ViewHolder(View vi) {
			this.vi=vi;
			txtName=(TextView) vi.findViewById(R.id.item);
			checkb=(ImageView) vi.findViewById(R.id.checkb);
		}
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View vi, ViewGroup parent) {
		ViewHolder holder;
		if(vi==null){
			// Inflated with a null root, so the root element's layout params are not applied by a
			// parent here.
			vi=inflator.inflate(R.layout.symptomlistitem,null);
			holder=new ViewHolder(vi);
			vi.setTag(holder);
		}else{
			holder=(ViewHolder) vi.getTag();
		}
		holder.txtName.setText(notificationGuidesList.get(position).getTitle());

		// Example: with selectedItem 2, rows 0, 1 and 3 hide the marker and row 2 shows it.
		if (!TextUtils.isEmpty(isFrom) && isFrom.equals("companyCode")) {
			if(position != selectedItem)
				holder.checkb.setVisibility(View.GONE);
			else
				holder.checkb.setVisibility(View.VISIBLE);
		}
		else
			holder.checkb.setImageDrawable(ctx.getResources().getDrawable(R.drawable.lv_arrow_small));

		// The listener is replaced on every bind and captures this bind's position, so a click
		// refers to that index in notificationGuidesList.
		holder.txtName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(countryState)
				{
					// With countryState true and isFrom "country" in any case, only a title equal
					// to "united states" (ignoring case) triggers the callback, and every other
					// country is ignored. Any other isFrom, including null, passes every click.
					if (isFrom != null && isFrom.equalsIgnoreCase("country")) {
						if (notificationGuidesList.get(position).getTitle().toLowerCase().equalsIgnoreCase("united states"))
							inter.countryValue(notificationGuidesList.get(position).getTitle(), notificationGuidesList.get(position).getId(), position);
						}
					else {
						inter.countryValue(notificationGuidesList.get(position).getTitle(), notificationGuidesList.get(position).getId(), position);
					}
				}else{
					inter.countryValue(notificationGuidesList.get(position).getTitle(), notificationGuidesList.get(position).getId(), position);
				  }
				}
		});
		return vi;	
	}

    @Override
    public Filter getFilter() {
        return new Filter(){
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				final FilterResults oReturn = new FilterResults();
				final ArrayList<NotificationGuides> results = new ArrayList();
				// Copies the current list only when the original list is null. The constructor
				// normally sets it, so this runs rarely.
				if (originalList == null)
					originalList = new ArrayList(notificationGuidesList); // Saves original values
				// Example: "uni" matches both "United States" and "Tunisia", because both titles
				// and the constraint are lowercased first.
				if (constraint != null && constraint.length() != 0) {
					String constraintEa = constraint.toString().toLowerCase();
					for (int i = 0; i < originalList.size(); i++) {
						if(originalList.get(i).getTitle().toLowerCase().contains(constraintEa.toString()))
							results.add(originalList.get(i));
					}
					oReturn.count = results.size();
					oReturn.values = results;
				}else
				{
					// A null or empty constraint returns originalList itself, which restores the
					// full list.
					oReturn.count = originalList.size();
					oReturn.values = originalList;
				}
				return oReturn;
			}
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// notifyDataSetChanged makes the ListView ask again for the count and the row
				// views from the new list.
				notificationGuidesList = (ArrayList<NotificationGuides>) results.values;
				notifyDataSetChanged();
			}

		};
    }

}
