/*
 * Lists care plans by name in rows of the row_text_view layout. Tapping a row hands the whole
 * Careplan object, not its index, to the TxtPlanCallBack passed in at construction. The adapter
 * keeps the caller's list and reads its size and items directly.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.newModel.ahaModels.AhaCarePlansResponse;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

public class CarePlanAdapter extends RecyclerView.Adapter<CarePlanAdapter.ViewHolder> {

    LayoutInflater inflater;
    Context context;
    List<AhaCarePlansResponse.Careplan> careplanList;
    TxtPlanCallBack txtPlanCallBack;

    public CarePlanAdapter(Context context, List<AhaCarePlansResponse.Careplan> careplanList, TxtPlanCallBack txtPlanCallBack) {
        this.context = context;
        this.careplanList = careplanList;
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
        AhaCarePlansResponse.Careplan careplan = careplanList.get(position);
        holder.txt_plan.setText(careplan.getName());
        holder.txt_plan.setOnClickListener(v -> {
            // The callback receives the Careplan bound to this row, so the caller needs no index
            // lookup.
            txtPlanCallBack.onTxtClick(careplan);
        });

    }

    @Override
    public int getItemCount() {
        return careplanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are only recycled for the same
        // position.
        return position;
    }

    /**
     * Implemented by the screen that hosts the list, to react to the chosen care plan.
     */
    public interface TxtPlanCallBack {
        void onTxtClick(AhaCarePlansResponse.Careplan careplan);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_plan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_plan = itemView.findViewById(R.id.txt_plan);
        }
    }
}
