/*
 * Fills RecyclerView rows from HomeViewModel items, each with an icon, a title and an optional
 * description, and reports a row tap through the RecyclerClick callback. The callback gets only
 * the position, no item, so the receiver has to look the item up in its own copy of the list.
 */
package com.jalmeren.jalmeren.adapters.newiVisit;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.newModel.HomeViewModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

public class VitalViewAdapter extends RecyclerView.Adapter<VitalViewAdapter.ViewHolder> {

    RecyclerClick recyclerClick;
    /**
     * The initial empty list is replaced by the constructor's argument, which is kept by
     * reference; changes to that list show after a notify call.
     */
    List<HomeViewModel> list = new ArrayList<>();

    public VitalViewAdapter(List<HomeViewModel> list, RecyclerClick recyclerClick) {
        this.list = list;
        this.recyclerClick = recyclerClick;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_vital_view, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry is skipped entirely, so a recycled view keeps the icon, texts and listener
        // of the row it last showed.
        if (list.get(position) != null) {
            // Icon and title are set only when present; a missing one leaves whatever a recycled
            // view already showed.
            if (list.get(position).getImageId() != null) {
                // getImageId is used as a drawable resource id, resolved against the row's
                // context.
                holder.imgItemView.setImageDrawable(ContextCompat.getDrawable(holder.layItemView.getContext(), list.get(position).getImageId()));
            }

            if (list.get(position).getTitle() != null) {
                holder.txtItemTitle.setText(list.get(position).getTitle());
            }
            // A null or empty description hides the description view. A present description makes
            // it visible again.
            if (!TextUtils.isEmpty(list.get(position).getDescription())) {
                holder.txtItemDes.setText(list.get(position).getDescription());
                holder.txtItemDes.setVisibility(View.VISIBLE);
            } else {
                holder.txtItemDes.setVisibility(View.GONE);
            }

            // Action code 0, the position at click time and a null item; the position stays right
            // even if rows move after binding.
            holder.layItemView.setOnClickListener(view -> {
                recyclerClick.onClicked(0, holder.getAbsoluteAdapterPosition(), null);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout layItemView;
        AppCompatImageView imgItemView;
        AppCompatTextView txtItemTitle, txtItemDes;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layItemView = itemView.findViewById(R.id.layItemView);
            imgItemView = itemView.findViewById(R.id.imgItemView);
            txtItemTitle = itemView.findViewById(R.id.txtItemTitle);
            txtItemDes = itemView.findViewById(R.id.txtItemDes);
        }
    }
}
