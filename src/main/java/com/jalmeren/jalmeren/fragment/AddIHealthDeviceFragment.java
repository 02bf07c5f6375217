/*
 * Shows the user's smart devices as a checkable list and saves the checked ones to shared Engine
 * state and the user's profile. onCreateView finds the views, starts the list request, wires the
 * buttons and asks to turn Bluetooth on if it is off. When the list arrives, entries whose model
 * matches one already in Engine.iHealthDeviceList start checked. The adapter reports each toggle
 * through onClicked, which updates the same list objects. Save gathers the checked entries, stores
 * them and sends them as JSON, then sets Engine.flagSave and navigates up.
 */
package com.jalmeren.jalmeren.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.adapters.newiVisit.IHealthDeviceAdapter;
import com.jalmeren.jalmeren.newModel.IHealthData;
import com.jalmeren.jalmeren.newModel.SmartDevices.SmartDevicesModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddIHealthDeviceFragment extends Fragment implements RecyclerClick {
    Context context;
    ImageView imgBack;
    View view;
    TextView txtTitle,txtSave,txtNoResult;
    RecyclerView rvDeviceList;
    NavController navController;
    ServiceHandler serviceHandler;
    /**
     * Replaced by the server list in initiateRecycler and handed to the adapter, so the positions
     * passed to onClicked index into this list.
     */
    List<SmartDevicesModel.ListData> device = new ArrayList<>();
    IHealthData iHealthData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_add_i_health_device, container, false);
        find();
        initial();
        onclick();
        blueToothOnPermission();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(requireParentFragment());
    }

    private void find() {
        imgBack = view.findViewById(R.id.imgBack);
        txtSave = view.findViewById(R.id.txtSave);
        rvDeviceList = view.findViewById(R.id.rvDeviceList);
        txtNoResult = view.findViewById(R.id.txtNoResult);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtSave.setText(Engine.getInstance().getLocalizedString("kSave", "Save"));
        if(getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
            txtSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
        }

    }

    private void initial() {
        context = getContext();
        serviceHandler = new ServiceHandler(context);
        getSmartDeviceLists();
    }

    private void getSmartDeviceLists() {
        Engine.getInstance().showLoading(requireActivity(),"Loading...");
        serviceHandler.getSmartDeviceList(Engine.getInstance().user_iD, new DataListener() {

            @Override
            public void onSuccess(Object object) {
                Engine.getInstance().dismissLoading();
                SmartDevicesModel smartDevicesModel = (SmartDevicesModel)object;
                if(smartDevicesModel.getList().size() > 0) {
                    // Mark devices that were already selected before
                    if (Engine.getInstance().iHealthDeviceList.size() > 0) {
                    for(int i = 0; i< Engine.getInstance().iHealthDeviceList.size();i++) {
                        for(int j = 0; j< smartDevicesModel.getList().size();j++) {
                            // Models are compared case-sensitively. Each listed entry whose model
                            // equals any stored model is checked before the list is shown, so a
                            // stored model matching one listed model checks that entry only.
                            if (Engine.getInstance().iHealthDeviceList.get(i).getModel().equals(smartDevicesModel.getList().get(j).getModel())) {
                                smartDevicesModel.getList().get(j).setIsChecked(true);
                            }
                        }
                    }
                }
                    initiateRecycler(smartDevicesModel.getList());
                }
                else {
                    // With no devices the list stays empty, and Save then only shows the selection
                    // toast.
                    txtNoResult.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String msg) {
                Engine.getInstance().dismissLoading();
            }
        });
    }
    private void initiateRecycler(List<SmartDevicesModel.ListData> list) {
         device = list;
        rvDeviceList.setHasFixedSize(true);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        IHealthDeviceAdapter iHealthDeviceAdapter = new IHealthDeviceAdapter(device, true, false, this);
        rvDeviceList.setAdapter(iHealthDeviceAdapter);
    }

    private void onclick() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigateUp();
            }
        });
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flagSave is set and navigation happens even when nothing was checked; in that
                // case getSelectedData only shows a toast and stores nothing.
                getSelectedData();
                Engine.getInstance().flagSave = true;
                navController.navigateUp();
            }
        });

    }

    private void getSelectedData() {
        List<SmartDevicesModel.ListData> data = new ArrayList<>();
        for(int i = 0; i < device.size();i++) {
            if(device.get(i).getIsChecked()) {
                data.add(device.get(i));
            }
        }
        if(data.size() > 0) {
            profileUpdateFromDeviceConnect(data);
        } else {
            Toast.makeText(context,"Please select any one of the data",Toast.LENGTH_SHORT).show();

        }
    }

    void blueToothOnPermission() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth, so no prompt is shown.
        if (adapter != null) {
            if (!adapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Asks the system to enable Bluetooth; request code 555 tags the result.
                startActivityForResult(enableBtIntent, 555);
            }
        }

    }
    private void iHealthDeviceConnection() {
    }

    private void profileUpdateFromDeviceConnect(List<SmartDevicesModel.ListData> list) {
        // Replaces the stored selection, so unchecked devices drop out and the next visit
        // pre-checks exactly these models. The same list is then sent to profileUpdate as Gson
        // JSON.
        Engine.getInstance().iHealthDeviceList = list;
        Engine.getInstance().profileUpdate(context,3,new Gson().toJson(list));
    }

    @Override
    public void onClicked(int from, int position, Object data) {
        // data is the new checked state as a Boolean; a null value would throw when unboxed.
        device.get(position).setIsChecked((Boolean) data);
    }

}
