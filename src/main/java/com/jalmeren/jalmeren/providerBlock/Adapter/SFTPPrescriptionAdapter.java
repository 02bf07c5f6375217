/*
 * Shows each custom medication of one prescription as a row, builds a readable name for it, and
 * lets the user tick a row to open its direction and refill fields. Binding reads the item at the
 * row's position, writes the built name back onto that item, and fills the row's views. Text
 * watchers and the checkbox listener write the user's edits straight back into the same model
 * list. Because the prescription field is public, the caller's model object carries these edits.
 * The item count is the list size, so the custom medication list must be non-null before the
 * adapter is attached.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.SFTPPrescriptionModel;

public class SFTPPrescriptionAdapter extends RecyclerView.Adapter<SFTPPrescriptionAdapter.ViewHolder> {

    /**
     * Used by onCreateViewHolder to inflate each row.
     */
    Context context;
    Activity activity;
   /**
    * Shared with the caller; its custom medication list is both the data source and where row
    * edits are stored.
    */
   public SFTPPrescriptionModel prescription;

    public SFTPPrescriptionAdapter(Activity activty, Context context, SFTPPrescriptionModel prescription) {
        this.context = context;
        this.activity = activty;
        this.prescription = prescription;
    }

    @NonNull
    @Override
    public SFTPPrescriptionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_sftp_prescription, parent, false);
        return new SFTPPrescriptionAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SFTPPrescriptionAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The list entry may be null, in which case the row's views are left as they were.
        SFTPPrescriptionModel.CustomMedication custom = prescription.getCustomMedication().get(position);
        if (custom != null) {
            String name = "";
            // The name takes at most two medication entries. For example, first "A" "10mg", second
            // "B" "5mg", form "tablet" and quantity 30 with units "ct" give "A 10mg/B 5mg tablet
            // 30ct", with no space before the units.
            if (custom.getMedication() != null && custom.getMedication().size() > 0 && custom.getMedication().get(0) != null) {
                if (custom.getMedication().get(0).getName() != null) {
                    name = custom.getMedication().get(0).getName();
                }
                if (custom.getMedication().get(0).getStrength() != null) {
                    name +=" " + custom.getMedication().get(0).getStrength();
                }
            }
            // The second medication is joined with "/" only when the list has more than one entry.
            if (custom.getMedication() != null && custom.getMedication().size() > 1 && custom.getMedication().get(1) != null) {
                if (custom.getMedication().get(1).getName() != null) {
                    name += "/"+custom.getMedication().get(1).getName();
                }
                if (custom.getMedication().get(1).getStrength() != null) {
                    name +=" " + custom.getMedication().get(1).getStrength();
                }
            }

            // Check and set form value
            if (custom.getForm() != null) {
                name += " " + custom.getForm();
            }

            // Check and set quantity value
            if (custom.getQuantity() != null) {
                name += " " + custom.getQuantity().getValue();
                name += custom.getQuantity().getUnits();
            }


            // If no part was present, the name stays empty and the item's stored name is not
            // overwritten.
            if (!TextUtils.isEmpty(name)) {
                custom.setName(name);
                holder.txtPresName.setText(name);
            }

            // Check and set direction
            if (!TextUtils.isEmpty(custom.getDirection())) {
                holder.txtDirection.setText(custom.getDirection());
            } else {
                holder.txtDirection.setText("");
            }

            // Check and set refill
            if (custom.getRefills() != null) {
                // Refill text comes from the Refills value. When refills are absent, the field is
                // cleared so a reused row shows no stale value.
                holder.txtRefill.setText(custom.getRefills().getValue());
            } else {
                holder.txtRefill.setText("");
            }

            holder.txtRefill.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Looks the item up by the holder's current position rather than the bound
                    // position, so an edit lands on the item the row shows now.
                    SFTPPrescriptionModel.CustomMedication item = prescription.getCustomMedication().get(holder.getAbsoluteAdapterPosition());
                    if (item.getRefills() == null) {
                        // Clearing an absent refill does not create an empty Refills object, so
                        // the item's refills stay null until something is typed.
                        if (s.length() == 0) return;
                        item.setRefills(new SFTPPrescriptionModel.Refills());
                    }
                    item.getRefills().setValue(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            holder.txtDirection.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Stores the direction on every keystroke; clearing the field stores an empty
                    // string, not null.
                    prescription.getCustomMedication().get(holder.getAbsoluteAdapterPosition()).setDirection(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The tick shows or hides the two fields and their titles together, and stores the
            // tick state on the item at the bound position.
            holder.chbSelectPres.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    holder.txtDirection.setVisibility(View.VISIBLE);
                    holder.txtRefill.setVisibility(View.VISIBLE);
                    holder.titleRefill.setVisibility(View.VISIBLE);
                    holder.titleDirection.setVisibility(View.VISIBLE);
                } else {
                    holder.txtDirection.setVisibility(View.GONE);
                    holder.txtRefill.setVisibility(View.GONE);
                    holder.titleRefill.setVisibility(View.GONE);
                    holder.titleDirection.setVisibility(View.GONE);
                }
                prescription.getCustomMedication().get(position).setCheck(b);
            });
            // A reused row shows this item's tick and fields, not those of the row it showed before.
            holder.chbSelectPres.setChecked(custom.getCheck());
            // Visibility is also set directly, because setChecked only calls the listener when the
            // tick actually changes.
            int fields = custom.getCheck() ? View.VISIBLE : View.GONE;
            holder.txtDirection.setVisibility(fields);
            holder.txtRefill.setVisibility(fields);
            holder.titleRefill.setVisibility(fields);
            holder.titleDirection.setVisibility(fields);
        }


    }

    @Override
    public int getItemCount() {
        // Rows map one-to-one onto the custom medication entries, including null ones.
        return prescription.getCustomMedication().size();
    }

    /**
     * Looks up the six row views once when the row is inflated, so binding only fills them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtPresName, titleDirection, titleRefill;
        EditText txtDirection, txtRefill;
        CheckBox chbSelectPres;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtPresName = itemView.findViewById(R.id.txtPresName);
            txtDirection = itemView.findViewById(R.id.txtDirection);
            txtRefill = itemView.findViewById(R.id.txtRefill);
            titleDirection = itemView.findViewById(R.id.titleDirection);
            titleRefill = itemView.findViewById(R.id.titleRefill);
            chbSelectPres = itemView.findViewById(R.id.chbSelectPres);

        }
    }
}
