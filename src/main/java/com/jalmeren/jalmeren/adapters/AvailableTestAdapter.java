/*
 * Binds lab tests that can be ordered to rows of the row_available_test layout. Each row shows the
 * test's name, description, details, price and an image loaded with Glide, and its order button
 * passes the tapped test to the RecyclerClick callback given at construction. The adapter keeps
 * the caller's list object and reads its size and items on each bind.
 */
package com.jalmeren.jalmeren.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.newModel.LabResult.LabResultAvailableTests;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

public class AvailableTestAdapter extends RecyclerView.Adapter<AvailableTestAdapter.ViewHolder> {

    Context context;
    Activity activity;
    /**
     * The constructor replaces this empty default with the caller's list.
     */
    List<LabResultAvailableTests.AvailableTestsDetails> availableTestsDetailsList = new ArrayList<>();
    RecyclerClick recyclerClick;

    public AvailableTestAdapter(Activity activity, Context context, List<LabResultAvailableTests.AvailableTestsDetails> availableTestsDetailsList, RecyclerClick recyclerClick) {
        this.context = context;
        this.activity = activity;
        this.availableTestsDetailsList = availableTestsDetailsList;
        this.recyclerClick = recyclerClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_available_test, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        LabResultAvailableTests.AvailableTestsDetails availableTests = availableTestsDetailsList.get(position);
        holder.txtAvailableName.setText(availableTests.getName());
        holder.txtDescription.setText(availableTests.getDescription());
        holder.txtTestDetail.setText(availableTests.getDetails());
        // The price is shown after a fixed English prefix; for example, a price of 25 is shown as
        // "Price: 25".
        holder.txtTestPrice.setText("Price: " + availableTests.getPrice());

        // With no URL, any earlier load is cleared and the placeholder icon is shown instead.
        if (!TextUtils.isEmpty(availableTests.getUrl())) {
            // The placeholder icon is shown while the image URL loads.
            Glide.with(context)
                    .load(availableTests.getUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.oem_icon))
                    .into(holder.imgLeft);
        } else {
            Glide.with(context).clear(holder.imgLeft);
            holder.imgLeft.setImageResource(R.drawable.oem_icon);
        }

        // The click reports action code 0, the holder's absolute position read at tap time, and
        // the test captured when the row was bound.
        holder.txtTestOrder.setOnClickListener(v ->
                recyclerClick.onClicked(0, holder.getAbsoluteAdapterPosition(), availableTests));

    }

    @Override
    public int getItemCount() {
        return availableTestsDetailsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgLeft;
        TextView txtAvailableName, txtDescription, txtTestDetail, txtTestPrice, txtTestOrder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imgLeft = itemView.findViewById(R.id.imgLeft);
            txtAvailableName = itemView.findViewById(R.id.txtAvailableName);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtTestDetail = itemView.findViewById(R.id.txtTestDetail);
            txtTestPrice = itemView.findViewById(R.id.txtTestPrice);
            txtTestOrder = itemView.findViewById(R.id.txtTestOrder);
        }
    }
}
