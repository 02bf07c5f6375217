/*
 * Lists the package options for one drug and lets the user add a prescription from one of them.
 * Tapping a row opens a dialog that the user cannot cancel, with a description box. OK builds a
 * Prescriptions entry and appends it to Engine's shared prescriptionsList, then confirms with a
 * toast. Cancel only closes the dialog. The last row stands for the drug with no package.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.DrugDetail;
import com.jalmeren.jalmeren.model.Prescriptions;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

class DrugDetailListAdapter extends RecyclerView.Adapter<DrugDetailListAdapter.ViewHolder> {
    List<DrugDetail> drugDetailList = new ArrayList<>();
    Activity activity;
    /**
     * The prefix of every prescription text built here.
     */
    String drugName;

    public DrugDetailListAdapter(Activity activity, List<DrugDetail> drugDetailList, String drugName) {
        this.drugDetailList = drugDetailList;
        this.activity = activity;
        this.drugName = drugName;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_drug_detail, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtDrugName.setText(this.drugDetailList.get(position).getDrugPackage());

        holder.layDrug.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is captured at bind and decides both the package used and the "last
                // entry" case.
                showAlert(position);
            }
        });

    }

    public int getItemCount() {
        return this.drugDetailList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDrugName;
        RelativeLayout layDrug;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtDrugName = (TextView) itemView.findViewById(R.id.txtDrugName);
            this.layDrug = (RelativeLayout) itemView.findViewById(R.id.layDrug);
        }
    }

    public void showAlert(final int position) {
        try {
            final Dialog notifyMsgDialog = new Dialog(this.activity, R.style.borderless_dialog);
            // Back and outside taps do not close the dialog, so only OK and Cancel dismiss it.
            notifyMsgDialog.setCancelable(false);

            notifyMsgDialog.setContentView(R.layout.drug_selection_alert);
            final EditText edtBox = (EditText) notifyMsgDialog.findViewById(R.id.edtBox);


            TextView btnOk = (TextView) notifyMsgDialog.findViewById(R.id.btnOk);
            TextView txtCancel = (TextView) notifyMsgDialog.findViewById(R.id.txtCancel);
            btnOk.setText(Engine.getInstance().getLocalizedString("kOk", "OK"));
            txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));

            btnOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    Prescriptions prescriptions = new Prescriptions();

                    // The last entry adds the drug without a package
                    if (position == drugDetailList.size() - 1) {
                        prescriptions.setPrescription(drugName);
                    } else {
                        // For example, drug "Amoxicillin" with package "500 mg" gives "Amoxicillin
                        // 500 mg", while the last row gives just "Amoxicillin".
                        prescriptions.setPrescription(drugName + " " + drugDetailList.get(position).getDrugPackage());
                    }
                    // The description is the raw box text, which may be empty.
                    prescriptions.setPrescriptionDescription(edtBox.getText().toString());

                    // Each OK appends a new entry to the shared list. Repeating the same choice
                    // adds a duplicate.
                    Engine.getInstance().prescriptionsList.add(prescriptions);

                    Utility.showToastMessage(activity, drugName + "\nhas been added.\nadd more or press done.");

                }
            });

            txtCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                }
            });

            notifyMsgDialog.show();

        } catch (Exception e) {
            // If building or showing the dialog throws, the exception is logged and no dialog
            // appears.
            e.printStackTrace();
        }
    }
}
