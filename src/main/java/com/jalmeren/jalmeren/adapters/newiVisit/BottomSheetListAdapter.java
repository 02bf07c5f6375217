/*
 * Shows a list of assigned devices in a bottom sheet, one text row each, where the isFromWhere
 * mode picks which field is shown and which action code a tap reports. onBindViewHolder reads that
 * mode twice: once to choose the label and once inside the click listener to choose the code
 * passed to recyclerClick. The list and the mode are fixed when the adapter is built.
 */
package com.jalmeren.jalmeren.adapters.newiVisit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.newModel.AssignedDevices;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

public class BottomSheetListAdapter extends RecyclerView.Adapter<BottomSheetListAdapter.ViewHolder> {

    /**
     * Kept only as constructor state; binding never reads it.
     */
    Activity activity;
    List<AssignedDevices.AssignedDevicesList> assignedDevicesLists;
    RecyclerClick recyclerClick;
    /**
     * Compared case-insensitively against "manufacture", "type" and "model"; any other value
     * leaves rows blank and makes taps do nothing.
     */
    String isFromWhere = "";

    public BottomSheetListAdapter(Activity activity, List<AssignedDevices.AssignedDevicesList> assignedDevicesLists, String isFromWhere, RecyclerClick recyclerClick) {
        this.activity = activity;
        this.assignedDevicesLists = assignedDevicesLists;
        this.recyclerClick = recyclerClick;
        this.isFromWhere = isFromWhere;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bottom_sheet_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Captured as final so the click listener below reports the item that was bound to this
        // row.
        final AssignedDevices.AssignedDevicesList device = assignedDevicesLists.get(position);

        // For example, with isFromWhere "Model", the first branch fails and the third one matches,
        // so the row shows device.getModel().
        if (isFromWhere.equalsIgnoreCase("manufacture")) {
            holder.txtBottomSheet.setText(device.getManufacturer());
        } else if (isFromWhere.equalsIgnoreCase("type")) {
            holder.txtBottomSheet.setText(device.getType());
        } else if (isFromWhere.equalsIgnoreCase("model")) {
            holder.txtBottomSheet.setText(device.getModel());
        }

        holder.listBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action codes are 0 for manufacturer, 1 for type and 2 for model, so one callback
                // can tell which picker sent the tap. The position passed is the one captured at
                // bind time, not the holder's current adapter position.
                if (isFromWhere.equalsIgnoreCase("manufacture")) {
                    recyclerClick.onClicked(0, position, device);
                } else if (isFromWhere.equalsIgnoreCase("type")) {
                    recyclerClick.onClicked(1, position, device);
                } else if (isFromWhere.equalsIgnoreCase("model")) {
                    recyclerClick.onClicked(2, position, device);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return assignedDevicesLists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtBottomSheet;
        ConstraintLayout listBottomSheet;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtBottomSheet = itemView.findViewById(R.id.txtBottomSheet);
            listBottomSheet = itemView.findViewById(R.id.listBottomSheet);

        }
    }

}
