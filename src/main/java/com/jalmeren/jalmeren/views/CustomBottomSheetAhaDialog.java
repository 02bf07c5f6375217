/*
 * Shows a bottom sheet listing care plans. The list and selection callback passed to the
 * constructor are held until onViewCreated hands them to a CarePlanAdapter on a vertical
 * RecyclerView, and the cancel label dismisses the sheet.
 */
package com.jalmeren.jalmeren.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.adapters.CarePlanAdapter;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaCarePlansResponse;
import com.jalmeren.jalmeren.oem.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Collections;
import java.util.List;

public class CustomBottomSheetAhaDialog extends BottomSheetDialogFragment {

    View v;

    RecyclerView rvBottomSheet;

    TextView tvCancel;

    List<AhaCarePlansResponse.Careplan> careplan;

    CarePlanAdapter carePlanAdapter;

    CarePlanAdapter.TxtPlanCallBack txtPlanCallBack;

    /**
     * Both arguments are stored as given and only used once onViewCreated builds the adapter.
     */
    public CustomBottomSheetAhaDialog(List<AhaCarePlansResponse.Careplan> careplan, CarePlanAdapter.TxtPlanCallBack txtPlanCallBack) {
        this.careplan = careplan;
        this.txtPlanCallBack = txtPlanCallBack;
    }

    /**
     * No-argument form for framework re-creation; its null callback causes onCreateView to dismiss
     * the sheet.
     */
    public CustomBottomSheetAhaDialog() {
        this(Collections.emptyList(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Re-created by the system (rotation, process restore) without its callback: close it.
        if (txtPlanCallBack == null) dismiss();

        v= inflater.inflate(R.layout.bottom_sheet_dialog,container,false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the view inflated in onCreateView, which is the same object as the view parameter.
        rvBottomSheet = v.findViewById(R.id.rv_bottom_sheet);

        tvCancel = v.findViewById(R.id.txt_cancel);

        // LinearLayoutManager defaults to a vertical list.
        rvBottomSheet.setLayoutManager(new LinearLayoutManager(requireContext()));

        tvCancel.setOnClickListener(v -> {
            CustomBottomSheetAhaDialog.this.dismiss();
        });

        carePlanAdapter = new CarePlanAdapter(requireContext(), careplan, txtPlanCallBack);
        rvBottomSheet.setAdapter(carePlanAdapter);
    }
}
