/*
 * RecyclerView adapter that shows one row_text_view row for each entry in itemList. RecyclerView
 * takes the row count from getItemCount and asks onCreateViewHolder for a holder for each view
 * type. It then calls onBindViewHolder to fill that holder for a position. The ViewHolder finds
 * the row's txt_plan TextView once, so binding can reach it directly.
 */
package com.jalmeren.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.data.model.sealedClasses.ZoomLanguageListModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

/**
 * Shows one row_text_view row per entry of itemList. The list is stored by reference, so
 * changes to it need a notify call on this adapter.
 */
public class ZoomEndCallOptionsAdapter extends RecyclerView.Adapter<ZoomEndCallOptionsAdapter.ViewHolder> {

    Context context;
    List<ZoomLanguageListModel> itemList;
    TxtPlanCallBack txtPlanCallBack;
    LayoutInflater inflater;

    public ZoomEndCallOptionsAdapter(Context context, List<ZoomLanguageListModel> itemList, TxtPlanCallBack txtPlanCallBack) {
        this.context = context;
        this.itemList = itemList;
        this.txtPlanCallBack = txtPlanCallBack;
        // The inflater is built once from the constructor's context and reused for every row
        // instead of being looked up per row.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView but leaves attaching the row to the RecyclerView itself.
        View view = inflater.inflate(R.layout.row_text_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZoomEndCallOptionsAdapter.ViewHolder holder, int position) {
        ZoomLanguageListModel item = itemList.get(position);

        holder.txt_plan.setText("item.getName()");

        holder.txt_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    // Each position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // With types equal to positions, a list of n items has n distinct view types.
        // onCreateViewHolder therefore runs at least once per position, and a recycled holder is
        // reused only for the position it was made for.
        return position;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and a null itemList would throw a NullPointerException
        // here.
        return itemList.size();
    }


    public interface TxtPlanCallBack {
    }

    /**
     * Being an inner, non-static class, each holder keeps a reference to the adapter instance that
     * created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_plan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null if row_text_view has no view with id txt_plan.
            txt_plan = itemView.findViewById(R.id.txt_plan);
        }
    }
}
