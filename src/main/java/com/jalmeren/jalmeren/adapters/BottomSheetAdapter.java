/*
 * Shows a list of strings as tappable rows of the row_text_view layout. Tapping a row passes that
 * row's index to the TxtPlanCallBack defined by CustomBottomSheetDialog, which then decides what
 * the index means.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.CustomBottomSheetDialog;

import java.util.List;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ViewHolder> {

    LayoutInflater inflater;
    Context context;
    List<String> stringList;
    CustomBottomSheetDialog.TxtPlanCallBack txtPlanCallBack;

    public BottomSheetAdapter(Context context, List<String> stringList, CustomBottomSheetDialog.TxtPlanCallBack txtPlanCallBack) {
        this.context = context;
        this.stringList = stringList;
        this.txtPlanCallBack = txtPlanCallBack;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_text_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txt_plan.setText(stringList.get(position));
        // The index is the position captured at bind time, so it matches stringList as it was when
        // the row was bound.
        holder.txt_plan.setOnClickListener(v -> {
            txtPlanCallBack.onTxtClick(position);
        });

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position and never rebinds it for another row.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_plan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_plan = itemView.findViewById(R.id.txt_plan);
        }
    }
}
