/*
 * Lists health devices with an image, a localized title and a "manufacturer (model)" line, in one
 * of several modes set by the two flags. fromAdd shows a selection checkbox and hides it otherwise
 * in favour of an arrow, while edit adds a delete icon. Both the checkbox and the delete icon
 * report through the same RecyclerClick code 0, and the payload type tells them apart.
 */
package com.jalmeren.jalmeren.adapters.newiVisit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.newModel.SmartDevices.SmartDevicesModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class IHealthDeviceAdapter extends RecyclerView.Adapter<IHealthDeviceAdapter.ViewHolder> {

    List<SmartDevicesModel.ListData> list = new ArrayList<>();
    RecyclerClick recyclerClick;
    /**
     * fromAdd keeps the checkbox visible for picking devices; edit reveals a delete control on
     * every row.
     */
    boolean fromAdd, edit;

    public IHealthDeviceAdapter(List<SmartDevicesModel.ListData> list, boolean fromAdd, boolean edit, RecyclerClick recyclerClick) {
        this.list = list;
        this.fromAdd = fromAdd;
        this.edit = edit;
        this.recyclerClick = recyclerClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_ihealthdevice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (list.get(position).getUrl() != null) {
            // The same bundled image serves as placeholder while loading and as fallback if the
            // URL fails.
            Picasso.get()
                    .load(list.get(position).getUrl())
                    .placeholder(R.drawable.kn_550bt)
                    .error(R.drawable.kn_550bt)
                    .into(holder.imgDevice);
        }

        if (list.get(position).getType() != null) {
            // Both the type and the display name are handed to Engine, which produces the heading
            // text.
            holder.txtHeaderTitle.setText(Engine.getInstance().getLocalizedString(list.get(position).getType(), list.get(position).getName()));
        }

        if (list.get(position).getModel() != null) {
            // For example, manufacturer "Maker" and model "X1" give "Maker (X1)". Only the model
            // is null-checked, so a null manufacturer prints as the text "null".
            holder.txtModel.setText(list.get(position).getManufacturer() + " (" + list.get(position).getModel() + ")");
        }

        // The checked state comes from the data on every bind, so recycled rows don't keep a stale
        // tick.
        holder.deviceCheck.setChecked(list.get(position).getIsChecked());

        if (!fromAdd){
            holder.deviceCheck.setVisibility(View.GONE);
            holder.imgArrow.setVisibility(View.VISIBLE);
        }

        if (edit){
            holder.imgDelete.setVisibility(View.VISIBLE);
        }

        // The payload is a Boolean with the checkbox's new state after the tap.
        holder.deviceCheck.setOnClickListener(v -> recyclerClick.onClicked(0, holder.getAbsoluteAdapterPosition(), holder.deviceCheck.isChecked()));

        // The payload is the ListData item at the current position, which distinguishes a delete
        // from a checkbox tap that uses the same code 0.
        holder.imgDelete.setOnClickListener(v -> recyclerClick.onClicked(0, holder.getAbsoluteAdapterPosition(), list.get(holder.getAbsoluteAdapterPosition())));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtHeaderTitle, txtModel;
        CheckBox deviceCheck;
        ImageView imgArrow, imgDelete;
        ImageView imgDevice;
        RelativeLayout relayView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtHeaderTitle = itemView.findViewById(R.id.txtHeaderTitle);
            txtModel = itemView.findViewById(R.id.txtModel);
            deviceCheck = itemView.findViewById(R.id.deviceCheck);
            imgArrow = itemView.findViewById(R.id.imgArrow);
            imgDevice = itemView.findViewById(R.id.imgDevice);
            relayView = itemView.findViewById(R.id.relayView);
            imgDelete = itemView.findViewById(R.id.imgDelete);
        }
    }

}
