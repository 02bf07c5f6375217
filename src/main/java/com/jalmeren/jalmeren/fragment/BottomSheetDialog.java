/*
 * Shows a list of assigned devices in a bottom sheet under a title supplied by the caller, and
 * passes the tapped row back to the caller. The host builds it with the list, the title string and
 * a RecyclerClick listener. The sheet's adapter reports taps to the sheet, which forwards them to
 * that listener and then closes itself.
 */
package com.jalmeren.jalmeren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.adapters.newiVisit.BottomSheetListAdapter;
import com.jalmeren.jalmeren.newModel.AssignedDevices;
import com.jalmeren.jalmeren.oem.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class BottomSheetDialog extends BottomSheetDialogFragment implements RecyclerClick {
    AppCompatImageView imgDelete;
    List<AssignedDevices.AssignedDevicesList> assignedDevicesLists;
    View v;
    RecyclerView rvBottomList;
    String isFrom;
    RecyclerClick recyclerClick;
    AppCompatTextView titleBottomSheet;

    /**
     * isFrom serves as the sheet's title and is also handed to the adapter.
     */
    public BottomSheetDialog(List<AssignedDevices.AssignedDevicesList> assignedDevicesLists, String isFrom, RecyclerClick recyclerClick) {
        this.assignedDevicesLists = assignedDevicesLists;
        this.isFrom=isFrom;
        this.recyclerClick=recyclerClick;
    }

    /**
     * Lets the system re-create the fragment; such an instance has no listener and closes itself
     * in onCreateView.
     */
    public BottomSheetDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Re-created by the system (rotation, process restore) without its listener: close it.
        if (recyclerClick == null) dismiss();
        v=inflater.inflate(R.layout.bottom_sheet_list_layout,container,false);
        finding();
        initial();
        onClick();
        return v;
    }

    private void initial(){
        titleBottomSheet.setText(isFrom);
        BottomSheetListAdapter adapter=new BottomSheetListAdapter(requireActivity(),assignedDevicesLists,isFrom,BottomSheetDialog.this);
        rvBottomList.setAdapter(adapter);
    }

    private void finding(){
        imgDelete=v.findViewById(R.id.imgDelete);
        rvBottomList=v.findViewById(R.id.rvBottomList);
        titleBottomSheet=v.findViewById(R.id.titleBottomSheet);
    }

    private void onClick(){
        // The delete icon only closes the sheet; nothing is forwarded to the host.
        imgDelete.setOnClickListener(v->dismiss());
    }

    @Override
    public void onClicked(int section, int position, Object object) {
        // Forwards section, position and item unchanged, then closes, so a single tap both reports
        // the choice and closes the sheet.
        recyclerClick.onClicked(section,position,object);
        dismiss();
    }

    @Override
    public int getTheme() {
      return R.style.BaseBottomSheetDialog;
    }
}
