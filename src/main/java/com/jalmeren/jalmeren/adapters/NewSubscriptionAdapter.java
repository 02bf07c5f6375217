/*
 * Lists subscription plans as tappable cards, each showing the plan name, a price when the plan
 * has an amount, and its description. The last row is drawn in red and has no description. Tapping
 * a plan with id -1 sends its name, id and position to the CountryInterface at once. Any other
 * plan first opens a confirmation dialog, and the same values are sent only when Yes is tapped.
 * The currency multiplier used for prices is read from the user shared preferences through
 * restorePreferences.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;
import java.util.Locale;

public class NewSubscriptionAdapter extends RecyclerView.Adapter<NewSubscriptionAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Receives the chosen plan's name, its id as a string, and its position.
     */
    CountryInterface countryInterface;

    List<Subscriptions> subscriptionsList;

    public NewSubscriptionAdapter(Context context, List<Subscriptions> subscriptionsList, CountryInterface countryInterface) {
        this.context = context;
        this.subscriptionsList = subscriptionsList;
        this.countryInterface = countryInterface;
        this.inflater = LayoutInflater.from(context);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtSubPlanTitle;
        TextView txtDes;
        CardView cardSubscription;

        public ViewHolder(View view) {
            super(view);

            this.txtSubPlanTitle = (TextView) view.findViewById(R.id.txtSubplanTitle);
            txtDes = (TextView) view.findViewById(R.id.txtDes);
            cardSubscription = (CardView) view.findViewById(R.id.cardSubscription);
        }
    }


    @Override
    public NewSubscriptionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_subscriptions_choice, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        //Getting the position of the item to perform data binding using the position
        final Subscriptions subscriptions = subscriptionsList.get(position);
        if (subscriptions.getName() != null) {
            holder.txtSubPlanTitle.setText(subscriptions.getName());
            if(subscriptions.getAmount() != null) {
                // The amount is divided by the stored currency multiplier when one is set and
                // non-zero, then rounded to two decimals. For example, 2500 with a multiplier of
                // 100 shows 25.00.
                float amount = Float.parseFloat(String.valueOf(subscriptions.getAmount()));

                // restorePreferences returns an empty string when the key is absent and null if
                // the read fails, and TextUtils.isEmpty catches both. The value 0 is skipped, so
                // the amount is never divided by zero.
                if(!TextUtils.isEmpty(restorePreferences("Clinic_currencyMultiplier"))&&!restorePreferences("Clinic_currencyMultiplier").equals("0"))
                    amount = amount/Integer.parseInt(restorePreferences("Clinic_currencyMultiplier"));

                // The price is formatted with the device locale, so the decimal separator may be a
                // comma. The dollar sign is fixed.
                String amountString = subscriptions.getName() + " - $" + String.format(Locale.getDefault(),"%.2f", QuestionsAssessment.roundDouble(amount));
                holder.txtSubPlanTitle.setText(amountString);
            }
        }




        // Only the last position gets a red title and a hidden description. Every other row sets
        // its title color to black explicitly.
        if (holder.getAbsoluteAdapterPosition() == subscriptionsList.size() - 1) {
            holder.txtSubPlanTitle.setTextColor(Color.RED);
            holder.txtDes.setVisibility(View.GONE);

        } else {
            holder.txtSubPlanTitle.setTextColor(Color.BLACK);
            if (!TextUtils.isEmpty(subscriptions.getDescription())) {

                holder.txtDes.setText(subscriptions.getDescription());
            } else {
                holder.txtDes.setVisibility(View.GONE);

            }
        }


        holder.cardSubscription.setOnClickListener(v -> {
            // The position is read at click time, not taken from the bind, so it follows any later
            // move of the row.
            final int positionVal = holder.getAbsoluteAdapterPosition();
            // A plan with id -1 skips the confirmation dialog.
            if (subscriptionsList.get(positionVal).getId() == -1) {
                countryInterface.countryValue(subscriptionsList.get(positionVal).getName(), String.valueOf(subscriptionsList.get(positionVal).getId()), positionVal);

            } else
                showDialogForSubscription(positionVal);
        });

    }


    /**
     * Back presses and outside taps cannot dismiss the dialog, so only Yes or No closes it. Yes
     * dismisses the dialog before calling the interface. Any exception while building it is
     * printed, and no dialog shows.
     */
    private void showDialogForSubscription(int position) {
        try {
            final Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.show_subscription_profile_alert);
            TextView btnYes = dialog.findViewById(R.id.txtYes);
            TextView btnNo = dialog.findViewById(R.id.txtNo);

            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            txtTitle.setText("Subscribe to: " + subscriptionsList.get(position).getName());

            btnYes.setOnClickListener(v -> {
                dialog.dismiss();
                countryInterface.countryValue(subscriptionsList.get(position).getName(), String.valueOf(subscriptionsList.get(position).getId()), position);
            });
            btnNo.setOnClickListener(v -> dialog.dismiss());



            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        //returning the size of the list
        return subscriptionsList.size();
    }

    /**
     * Reads a string from the user preferences file in private mode (0). Returns an empty string
     * for a missing key and null if the read throws.
     */
    public String restorePreferences(String key) {
        try {

            SharedPreferences settings = context.getSharedPreferences("user", 0);

            String returnPref = settings.getString(key, "");
            return returnPref;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
