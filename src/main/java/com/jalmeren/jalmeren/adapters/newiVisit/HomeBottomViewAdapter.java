/*
 * Builds the home screen's bottom grid of cards, each with an icon, a title and a description
 * taken from HomeViewModel entries. Taps are reported to RecyclerClick with code 0 and the tapped
 * position only, so the receiver works out the action from the position. updateHomeList swaps in a
 * whole new list and redraws every row.
 */
package com.jalmeren.jalmeren.adapters.newiVisit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.newModel.HomeViewModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomViewAdapter extends RecyclerView.Adapter<HomeBottomViewAdapter.ViewHolder> {

    List<HomeViewModel> list = new ArrayList<>();
    RecyclerClick recyclerClick;

    public HomeBottomViewAdapter(List<HomeViewModel> list, RecyclerClick recyclerClick) {
    this.list = list;
    this.recyclerClick = recyclerClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_home_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The 400 height is in pixels, because LayoutParams sizes are raw pixel values.
        if (list.size() == 1) {
            // A single item gets a full-width card with a fixed height
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    400
            );
            holder.homeCard.setLayoutParams(params);
        }

        // Null entries are bound with no content and no click listener, so tapping them does
        // nothing.
        if (list.get(position) != null) {
            if (list.get(position).getImageId() != null) {
                // getImageId holds a drawable resource id, which is resolved through the row's
                // context.
                holder.imgItemView.setImageDrawable(ContextCompat.getDrawable(holder.layItemView.getContext(), list.get(position).getImageId()));
            }
            if (list.get(position).getTitle() != null) {
                holder.txtItemTitle.setText(list.get(position).getTitle());
            }
            if (list.get(position).getDescription() != null) {
                holder.txtItemDes.setText(list.get(position).getDescription());
            }
            holder.layItemView.setOnClickListener(v -> {
                // The payload is null, so callers must look up the item by position in their own
                // copy of the list.
                recyclerClick.onClicked(0, holder.getAbsoluteAdapterPosition(), null);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The new list replaces the old reference, not its contents. notifyDataSetChanged rebinds
     * every row, which also re-checks the single-item sizing.
     */
    public void updateHomeList(List<HomeViewModel> m_list) {
        this.list = m_list;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout layItemView;
        AppCompatImageView imgItemView;
        AppCompatTextView txtItemTitle, txtItemDes;
        CardView homeCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            layItemView = itemView.findViewById(R.id.layItemView);
            imgItemView = itemView.findViewById(R.id.imgItemView);
            txtItemTitle = itemView.findViewById(R.id.txtItemTitle);
            txtItemDes = itemView.findViewById(R.id.txtItemDes);
            homeCard = itemView.findViewById(R.id.homeCard);
        }
    }
}
