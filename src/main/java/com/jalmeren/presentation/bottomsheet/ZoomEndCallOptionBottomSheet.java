/*
 * Bottom sheet dialog that lists care plans in a vertical RecyclerView using CarePlanAdapter, and
 * closes when the cancel text is tapped. The plan list and click callback come through the
 * constructor and stay in fields until the view exists. onCreateView inflates bottom_sheet_dialog
 * and keeps it in v. onViewCreated then finds the list and cancel views in that layout and
 * attaches the adapter. The no-argument constructor supplies an empty list and a null callback,
 * and onCreateView treats that as the signal to dismiss.
 */
package com.jalmeren.presentation.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.adapters.CarePlanAdapter;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaCarePlansResponse;
import com.jalmeren.jalmeren.oem.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Collections;
import java.util.List;

public class ZoomEndCallOptionBottomSheet extends BottomSheetDialogFragment {
    List<AhaCarePlansResponse.Careplan> careplan;
    CarePlanAdapter.TxtPlanCallBack txtPlanCallBack;
    View v;
    RecyclerView rvBottomSheet;
    TextView tvCancel;
    CarePlanAdapter carePlanAdapter;

    public ZoomEndCallOptionBottomSheet(List<AhaCarePlansResponse.Careplan> careplan, CarePlanAdapter.TxtPlanCallBack txtPlanCallBack) {
        this.careplan = careplan;
        this.txtPlanCallBack = txtPlanCallBack;
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. This one
     * leaves the callback null.
     */
    public ZoomEndCallOptionBottomSheet() {
        this(Collections.emptyList(), null);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Re-created by the system (rotation, process restore) without its callback: close it.
        if (txtPlanCallBack == null) dismiss();
        // Inflation still happens after dismiss() is called, so a view is returned in both cases.
        v = inflater.inflate(R.layout.bottom_sheet_dialog, container,
                false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the field v set in onCreateView, which is the same view passed in as the
        // parameter.
        rvBottomSheet = v.findViewById(R.id.rv_bottom_sheet);
        tvCancel = v.findViewById(R.id.txt_cancel);

        // requireContext() throws if the fragment is detached. It is attached while onViewCreated
        // runs.
        rvBottomSheet.setLayoutManager(new LinearLayoutManager(requireContext()));

        tvCancel.setOnClickListener(view1 -> dismiss());

        // The adapter gets the constructor's list reference and callback unchanged, which after a
        // system recreation means an empty list and a null callback.
        carePlanAdapter = new CarePlanAdapter(requireContext(), careplan, txtPlanCallBack);
        rvBottomSheet.setAdapter(carePlanAdapter);
    }
}
