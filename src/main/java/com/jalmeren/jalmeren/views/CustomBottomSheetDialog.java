/*
 * A bottom-sheet fragment that shows a list of strings in a vertical RecyclerView, with a cancel
 * text that closes the sheet. The caller passes the list and a click callback to the constructor,
 * and onViewCreated hands both to BottomSheetAdapter. onCreateView only inflates the layout and
 * keeps it in rootView, which onViewCreated then reads, so the lifecycle order matters. The
 * no-argument constructor supplies an empty list and a null callback.
 */
package com.jalmeren.jalmeren.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.adapters.BottomSheetAdapter;
import com.jalmeren.jalmeren.oem.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Collections;
import java.util.List;

/*
 * BottomSheetDialog listing the given strings, with a cancel button.
 * */


public class CustomBottomSheetDialog extends BottomSheetDialogFragment {

    RecyclerView rvBottomSheet;
    TextView tvCancel;
    View rootView;
    List<String> stringList;
    BottomSheetAdapter bottomSheetAdapter;
    TxtPlanCallBack txtPlanCallBack;
    /**
     * Stores the caller's list and callback as given; they reach the adapter only once the view is
     * created.
     */
    public CustomBottomSheetDialog(List<String> stringList,TxtPlanCallBack txtPlanCallBack ) {

        this.stringList=stringList;
        this.txtPlanCallBack=txtPlanCallBack;
    }

    /**
     * Used when the system re-creates the fragment; the null callback makes onCreateView dismiss
     * the sheet.
     */
    public CustomBottomSheetDialog() {
        this(Collections.emptyList(), null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Re-created by the system (rotation, process restore) without its callback: close it.
        if (txtPlanCallBack == null) dismiss();

        rootView= layoutInflater.inflate(R.layout.bottom_sheet_dialog,viewGroup,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is the view returned from onCreateView, which the fragment lifecycle runs
        // before this method.
        rvBottomSheet=rootView.findViewById(R.id.rv_bottom_sheet);
        tvCancel=rootView.findViewById(R.id.txt_cancel);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(requireContext());
        rvBottomSheet.setLayoutManager(linearLayoutManager);

        tvCancel.setOnClickListener((v)->{
            dismiss();
        });
         // requireContext() throws if the fragment is not attached, so the adapter is built only
         // here, after attachment.
         bottomSheetAdapter=new BottomSheetAdapter(requireContext(),stringList,txtPlanCallBack);
        rvBottomSheet.setAdapter(bottomSheetAdapter);

    }

    /**
     * Implemented by the caller and passed to the adapter, which decides when onTxtClick is called
     * and with which number.
     */
    public interface TxtPlanCallBack{
        void onTxtClick(int textNo);
    }
}
