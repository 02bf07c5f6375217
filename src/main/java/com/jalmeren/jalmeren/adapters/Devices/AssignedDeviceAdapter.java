/*
 * Binds device rows in a RecyclerView, filling each row with model, manufacturer, type, serial
 * number, image and a pairing or authorization label, and passing row taps to the supplied
 * RecyclerClick. Rows whose manufacturer is "and" show a paired label from adapter state set
 * through setEditState or from the Engine singleton's bleDevice flag, while dexcom rows use each
 * item's own paired flag. A tap rebinds the previously tapped row, which resets it to white, and
 * highlights the tapped row only while edit mode is on.
 */
package com.jalmeren.jalmeren.adapters.Devices;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.newModel.AssignedDevices;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AssignedDeviceAdapter extends RecyclerView.Adapter<AssignedDeviceAdapter.ViewHolder> {
    List<AssignedDevices.AssignedDevicesList> deviceList;
    LayoutInflater inflater;
    Context context;
    RecyclerClick inter;
    /**
     * Absolute position of the last tapped row, or -1 when none; clearPreSelect puts it back to
     * -1.
     */
    int preSelected = -1;
    /**
     * Both flags change only through setEditState; isPaired marks every "and" row as paired,
     * whatever the item data says.
     */
    boolean edit = false, isPaired = false;

    public AssignedDeviceAdapter(Context context, List<AssignedDevices.AssignedDevicesList> deviceList, RecyclerClick onRecyclerClick) {
        this.context = context;
        this.deviceList = deviceList;
        this.inter = onRecyclerClick;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public AssignedDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_assigned_device_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssignedDeviceAdapter.ViewHolder holder, int position) {
        // A null item skips the text and image steps, but the row still gets a white background
        // and a click listener.
        AssignedDevices.AssignedDevicesList val = deviceList.get(position);
        if (val != null) {
            if (val.getModel() != null)
                holder.txtModel.setText(val.getModel());
            if (val.getManufacturer() != null)
                holder.txtManufacture.setText(val.getManufacturer());
            if (val.getType() != null)
                holder.txtType.setText(val.getType());
            if (val.getSerialNumber() != null)
                holder.txtSerialNo.setText("SN: "+val.getSerialNumber());
            // Manufacturer "and" (any case) is treated as paired if either the adapter flag or the
            // Engine bleDevice flag is set; a manufacturer containing "dexcom" uses the item's
            // isPaired instead.
            if (val.getManufacturer() != null && val.getManufacturer().equalsIgnoreCase("and")) {
                if (isPaired || Engine.getInstance().bleDevice)
                {
                    holder.txtTapToPair.setTextColor(ContextCompat.getColor(context, R.color.green));
                    holder.txtTapToPair.setText("Paired");
                } else {
                    holder.txtTapToPair.setText( "Not Paired Tap Hare To Pair");
                }
            }
            if (val.getManufacturer() != null && val.getManufacturer().toLowerCase().contains("dexcom")) {
                if(val.isPaired())
                {
                    holder.txtTapToPair.setTextColor(ContextCompat.getColor(context, R.color.green));
                    holder.txtTapToPair.setText("Authorized");
                }else
                {
                    holder.txtTapToPair.setText("Tap to Authorize");
                }
            }
            if (!TextUtils.isEmpty(val.getUrl()))
                Picasso.get().load(val.getUrl())
                        .placeholder(R.drawable.oem_icon)
                        .error(R.drawable.oem_icon)
                        .into(holder.imgDevice);
        }
        // Resetting to white on every bind is what clears the old highlight when notifyItemChanged
        // rebinds a previously selected row.
        holder.layDevice.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        holder.layDevice.setOnClickListener(v -> {
            // Rebinding the old selection first leaves at most one row highlighted: tapping row 2
            // and then row 5 repaints row 2 white before row 5 turns blue.
            if (preSelected != -1)
                notifyItemChanged(preSelected);

            preSelected = holder.getAbsoluteAdapterPosition();
            // The callback gets 0 as its first argument, the position captured when the row was
            // bound, and the bound item.
            inter.onClicked(0, position, val);
            if(edit)
            {
                holder.layDevice.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_alpha));
            }
        });
    }

    /**
     * When isPaired is false, the flags change but no row is refreshed, so visible labels keep
     * their text until they are next bound.
     */
    public void setEditState(boolean b, boolean isPaired) {
        edit = b;
        this.isPaired = isPaired;
        if (isPaired)
            notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }


    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    /**
     * Sends no notification, so a highlighted row stays blue until it is rebound.
     */
    public void clearPreSelect() {
        preSelected = -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtManufacture, txtType, txtModel, txtSerialNo, txtTapToPair;
        CircleImageView imgDevice;
        ConstraintLayout layDevice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layDevice = itemView.findViewById(R.id.layDevice);
            txtManufacture = itemView.findViewById(R.id.txtManufacture);
            txtType = itemView.findViewById(R.id.txtType);
            txtModel = itemView.findViewById(R.id.txtModel);
            txtSerialNo = itemView.findViewById(R.id.txtSerialNo);
            imgDevice = itemView.findViewById(R.id.imgDevice);
            txtTapToPair = itemView.findViewById(R.id.txtTapToPair);
        }

    }
}
