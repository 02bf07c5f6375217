/*
 * Shows subscription plans as tappable cards with a name, a description and a price converted by a
 * stored currency multiplier. Before a chosen plan is reported through CountryInterface, a confirm
 * dialog runs. The adapter keeps the last chosen plan name and the time until which the current
 * plan is locked. A tap is refused with a toast when that name is "Unsubscribe" or the time is
 * still ahead; otherwise the dialog opens. getFilter narrows plans by name from
 * originalSubscriptionList and replaces the list being shown, and restorePreferences reads the
 * multiplier from the "user" shared preferences.
 */
package com.jalmeren.jalmeren.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SubscriptionsAdapter extends RecyclerView.Adapter<SubscriptionsAdapter.ViewHolder> implements Filterable {
	Context ctx;
	List<Subscriptions> subscriptionsList;
	CountryInterface inter;
	LayoutInflater inflater;
	boolean isFromRegistration;
	String oldSubscribePlanName;
	/**
	 * Time in epoch milliseconds. 0 never lies after the current time, so it never blocks a tap.
	 */
	long subscriptionValidDate = 0;

	public SubscriptionsAdapter(Context activity, List<Subscriptions> mobjSubscriptionList, CountryInterface inter, boolean isFromRegistration, String oldSubscribePlanName, long subscriptionValidDate) {
		this.ctx = activity;
		this.subscriptionsList = mobjSubscriptionList;
		// Filtering reads from this list.
		originalSubscriptionList = mobjSubscriptionList;
		this.inter = inter;
		this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.isFromRegistration = isFromRegistration;
		this.oldSubscribePlanName = oldSubscribePlanName;
		this.subscriptionValidDate = subscriptionValidDate;

	}

	/**
	 * Starts as the same list object as subscriptionsList; performFiltering copies
	 * subscriptionsList into it only when it is null.
	 */
	public List<Subscriptions> originalSubscriptionList;

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.row_subscriptions_choice, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.txtSubPlanTitle.setText(subscriptionsList.get(position).getName());
		holder.txtDes.setText(subscriptionsList.get(position).getDescription());
		// Outside registration, a last row with id -1 is drawn as the unsubscribe entry in red
		// with fixed text. Every other row is reset to black, because recycled views may still be
		// red. During registration, colour and visibility are left as they are.
		if (!isFromRegistration) {
			if (position == subscriptionsList.size() - 1 && subscriptionsList.get(position).getId().equals(-1)) {
				holder.txtSubPlanTitle.setTextColor(Color.RED);
				holder.txtDes.setText("Unsubscribe from existing plan");
				holder.txtDes.setVisibility(View.VISIBLE);
			} else {
				holder.txtSubPlanTitle.setTextColor(Color.BLACK);
				if (TextUtils.isEmpty(subscriptionsList.get(position).getDescription())) {
					holder.txtDes.setVisibility(View.GONE);
				} else {
					holder.txtDes.setText(subscriptionsList.get(position).getDescription());
					holder.txtDes.setVisibility(View.VISIBLE);
				}

			}
		}
		if (subscriptionsList.get(position).getAmount() != null) {
			// The price is the amount divided by the multiplier. For example, amount 1500 with
			// multiplier "100" gives 15.0, shown as "Gold -$15.0". A missing value, a "0" or a
			// failed read (null) leaves the amount unchanged.
			float amount = Float.parseFloat(String.valueOf(subscriptionsList.get(position).getAmount()));
			float price = 0;
			if (TextUtils.isEmpty(restorePreferences("Clinic_currencyMultiplier")) || restorePreferences("Clinic_currencyMultiplier").equals("0")) {
				price = amount;
			} else {
				price = amount / Integer.parseInt(restorePreferences("Clinic_currencyMultiplier"));
			}
			holder.txtSubPlanTitle.setText(subscriptionsList.get(position).getName() + " -" + "$" + price);
		}
		holder.cardSubscription.setOnClickListener(view -> {
			// The "Unsubscribe" check comes before the date check, so an unsubscribed user sees
			// that message even while the lock time is still ahead.
			if (!TextUtils.isEmpty(oldSubscribePlanName) && !TextUtils.isEmpty(oldSubscribePlanName.trim()) && oldSubscribePlanName.equalsIgnoreCase("Unsubscribe")) {
				Toast.makeText(ctx, "Already Unsubscribed the plan", Toast.LENGTH_SHORT).show();
			} else if (!TextUtils.isEmpty(oldSubscribePlanName) && !TextUtils.isEmpty(oldSubscribePlanName.trim()) && subscriptionValidDate > System.currentTimeMillis()) {

				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(subscriptionValidDate);
				// The lock time is shown as a yyyy-MM-dd date in the device locale.
				String subscriptionDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.getTime());
				Toast.makeText(ctx, "Subscription plan can be cancelled after " + subscriptionDate, Toast.LENGTH_SHORT).show();
			} else {
				showDialogForSubscription(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		return subscriptionsList.size();
	}


	/**
	 * Static, so the holder keeps no reference to the adapter; it only caches views by id.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		View vi;
		TextView txtName, item_b, txtDes, txtSubPlanTitle;
		CardView cardSubscription;

		public ViewHolder(View vi) {
			super(vi);
			this.vi = vi;
			txtName = vi.findViewById(R.id.item);
			item_b = vi.findViewById(R.id.item_b);
			txtSubPlanTitle = vi.findViewById(R.id.txtSubplanTitle);
			txtDes = vi.findViewById(R.id.txtDes);
			cardSubscription = vi.findViewById(R.id.cardSubscription);
		}
	}

	private void showDialogForSubscription(int position) {
		TextView txtTitle, txtYes, txtNo;
		try {
			final Dialog dialog = new Dialog(ctx, R.style.borderless_dialog);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.show_subscription_profile_alert);

			txtYes = dialog.findViewById(R.id.txtYes);
			txtNo = dialog.findViewById(R.id.txtNo);
			txtTitle = dialog.findViewById(R.id.txtTitle);

			// For the unsubscribe row, the title names the old plan only when one is known;
			// otherwise it keeps the text from the layout.
			if (subscriptionsList.get(position).getName().equalsIgnoreCase("Unsubscribe")) {
				if (!TextUtils.isEmpty(oldSubscribePlanName))
					txtTitle.setText("Unsubscribe from: " + oldSubscribePlanName);
				txtYes.setText("Yes, I want to Unsubscribe");
			} else {
				txtTitle.setText("Subscribe to: " + subscriptionsList.get(position).getName());
			}

			txtNo.setText(Engine.getInstance().setLanguageValue("kCancel"));

			// On confirm, the chosen name is stored before the callback, so later taps go through
			// the checks again. After choosing "Unsubscribe", for example, every tap shows the
			// "Already Unsubscribed" toast. The callback gets the name, the id as a string and the
			// position.
			txtYes.setOnClickListener(v -> {
				dialog.dismiss();
				oldSubscribePlanName = subscriptionsList.get(position).getName();
				inter.countryValue(subscriptionsList.get(position).getName(), String.valueOf(subscriptionsList.get(position).getId()), position);
			});

			txtNo.setOnClickListener(v -> dialog.dismiss());

			dialog.show();

		} catch (Exception e) {
			// Any failure while building the dialog is printed, and no dialog is shown.
			e.printStackTrace();
		}

	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();

				ArrayList<Subscriptions> dataList = new ArrayList<Subscriptions>();
				// Normally set by the constructor; this copy only happens if the field was cleared
				// to null.
				if (originalSubscriptionList == null) {
					originalSubscriptionList = new ArrayList<Subscriptions>(subscriptionsList);
				}
				if (constraint == null || constraint.length() == 0) {
					results.count = originalSubscriptionList.size();
					results.values = originalSubscriptionList;
				} else {
					// Matching ignores case. For example, "gold" matches "Gold Plan".
					constraint = constraint.toString().toLowerCase();
					for (int i = 0; i < originalSubscriptionList.size(); i++) {
						String data = originalSubscriptionList.get(i).getName();
						if (data.toLowerCase().contains(constraint.toString()))
							dataList.add(originalSubscriptionList.get(i));
					}

					results.count = dataList.size();
					results.values = dataList;


				}
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {

				// For an empty query, results.values is the original list itself, so clearing the
				// search shows every plan again.
				subscriptionsList = (ArrayList<Subscriptions>) results.values;
				notifyDataSetChanged();
			}
		};
	}

	/**
	 * Returns "" when the key is missing and null if reading the preferences throws; the price
	 * code treats both as having no multiplier.
	 */
	public String restorePreferences(String key) {
		String ret = "";
		try {
			SharedPreferences pref = ctx.getSharedPreferences("user", 0);
			ret = pref.getString(key, "");
		} catch (Exception e) {
			ret = null;
		}
		return ret;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

}
