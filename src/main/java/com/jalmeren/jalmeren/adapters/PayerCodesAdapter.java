/*
 * Shows payer names in a searchable RecyclerView list and reports the tapped payer's name, code
 * and position through CountryInterface. Both list fields start as the same list. The filter
 * always searches originalPayerCodesList and publishResults swaps only payerCodesList, so each new
 * query runs against the full set rather than the last result.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.newModel.PayerCodes;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

public class PayerCodesAdapter extends RecyclerView.Adapter<PayerCodesAdapter.ViewHolder> implements Filterable {
    Context context;
    List<PayerCodes.CodesList> payerCodesList;
    CountryInterface inter;
    LayoutInflater inflater;
    /**
     * The unfiltered source for every search; never reassigned by publishResults.
     */
    List<PayerCodes.CodesList> originalPayerCodesList;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPayerTitle;
        CardView cardPayer;

        public ViewHolder(View view) {
            super(view);
            txtPayerTitle = view.findViewById(R.id.txtPayerTitle);
            cardPayer = view.findViewById(R.id.cardPayer);
        }
    }

    public PayerCodesAdapter(Context context, List<PayerCodes.CodesList> payerCodesList, CountryInterface inter) {
        this.context = context;
        this.payerCodesList = payerCodesList;
        this.originalPayerCodesList = payerCodesList;
        this.inter = inter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_payer_code, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final PayerCodes.CodesList item = payerCodesList.get(position);

        holder.txtPayerTitle.setText(item.getName());
        // The position is read when the card is tapped, so after filtering it indexes the filtered
        // list, not the original one.
        holder.cardPayer.setOnClickListener(v -> inter.countryValue(item.getName(), item.getCode(), holder.getAbsoluteAdapterPosition()));


    }

    @Override
    public int getItemCount() {
        return payerCodesList.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<PayerCodes.CodesList> searchList = new ArrayList<>();
                // Only reached when the constructor got a null list; the copy is built from
                // payerCodesList.
                if (originalPayerCodesList == null)
                    originalPayerCodesList = new ArrayList<>(payerCodesList);
                if (constraint != null && constraint.length() != 0) {
                    String filterPattern = constraint.toString().toLowerCase();
                    for (int i = 0; i < originalPayerCodesList.size(); i++) {
                        PayerCodes.CodesList item = originalPayerCodesList.get(i);
                        // The match is a case-insensitive substring of the name only; codes are
                        // not searched. For example, "care" matches "HealthCare Plus".
                        if (item.getName().toLowerCase().contains(filterPattern)) {
                            searchList.add(originalPayerCodesList.get(i));
                        }
                    }
                    results.count = searchList.size();
                    results.values = searchList;
                } else {
                    // A null or empty query restores the full original list.
                    results.count = originalPayerCodesList.size();
                    results.values = originalPayerCodesList;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                payerCodesList = (ArrayList<PayerCodes.CodesList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position and never shows one row's views at another position.
        return i;
    }
}
