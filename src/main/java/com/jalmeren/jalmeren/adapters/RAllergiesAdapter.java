/*
 * Shows a user's allergies as rows: each row has the allergy name and, when the item has an
 * extra-data JSON string, a subtitle built from the source and entry date in that string. The
 * constructor keeps the caller's list by reference, so getItemCount and onBindViewHolder read that
 * list directly. A tap on a row sends the item back to the hosting context, which must be an
 * AllergiesEnhancedActivity.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.Enhancement.AllergiesEnhancedActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.RUserAllergy;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RAllergiesAdapter extends RecyclerView.Adapter<RAllergiesAdapter.ViewHolder> {
	Context context;
	LayoutInflater inflater;
	/**
	 * The constructor replaces this initial list with the caller's list, which must not be null
	 * because getItemCount calls size() on it.
	 */
	List<RUserAllergy> rUserAllergieList = new ArrayList<>();

	public RAllergiesAdapter(Context context, ArrayList<RUserAllergy> userAllergys) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.rUserAllergieList = userAllergys;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.row_allergies, parent, false);

		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// The position indexes the caller's list directly, so that list must not change size
		// unless the adapter is notified.
		final RUserAllergy userAllergy = rUserAllergieList.get(position);
		holder.title.setText(userAllergy.getAllergyName());
		// With no extra data the subtitle is not set, so the view keeps whatever text it already
		// had.
		if (userAllergy.getExtraData() != null) {
			try {
				JSONObject obj = new JSONObject(userAllergy.getExtraData());
				String source = "";
				// A missing key leaves an empty string. For example, {"sourceName":"Lab"} alone
				// gives "… : Lab - " with no date after the dash.
				if (obj.has("sourceName")) {
					source = obj.getString("sourceName");

				}
				String date = "";
				if (obj.has("dateEntered"))
					date = obj.getString("dateEntered");
				if (source.isEmpty() && source.isEmpty())
					holder.subTitle.setText("");
				else
					holder.subTitle.setText(Engine.getInstance().getLocalizedString("kTextSource", "Source") + " : " + source + " - " + date);
			} catch (JSONException e) {
				// On malformed JSON the stack trace is printed and the subtitle is left unchanged.
				e.printStackTrace();
			}
		}

		// The listener keeps this row's item. The cast fails on tap if the context is not an
		// AllergiesEnhancedActivity.
		holder.itemContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((AllergiesEnhancedActivity) context).allergiesClickListener(userAllergy);
			}
		});
	}

	@Override
	public int getItemCount() {
		return rUserAllergieList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView title, subTitle;
		LinearLayout itemContainer;

		public ViewHolder(View itemView) {
			super(itemView);
			this.itemContainer = itemView.findViewById(R.id.itemContainer);
			this.title = itemView.findViewById(R.id.title);
			this.subTitle = itemView.findViewById(R.id.subtitle);
		}
	}
}
