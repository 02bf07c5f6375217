/*
 * Shows the user's assigned devices from a remote service, lets the user add devices, enter an
 * edit mode to pick and delete one, and pair a tapped device. onCreateView runs find, initial, the
 * list fetch, click wiring and Bluetooth permission checks in that order. A tap outside edit mode
 * either starts a BLE scan whose first match is handed to BleReceivedService, or opens a Dexcom
 * login page whose result comes back through an activity-result launcher. The fields device and
 * position hold the last tapped item and its row, shared by the delete flow and the Dexcom result.
 * navController is set in onViewCreated, and the add button relies on it.
 */
package com.jalmeren.jalmeren.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.andDevice.BleReceivedService;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.adapters.Devices.AssignedDeviceAdapter;
import com.jalmeren.jalmeren.newModel.AssignedDevices;
import com.jalmeren.jalmeren.newModel.ClinicIdRequest;
import com.jalmeren.jalmeren.newModel.DeviceAssignRequest;
import com.jalmeren.jalmeren.newModel.UrlResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Also receives row taps from AssignedDeviceAdapter through RecyclerClick.onClicked.
 */
public class MultiDeviceListFragment extends BaseFragment implements RecyclerClick {
    View view;
    Context context;
    RecyclerView rvAssignDevice;
    AssignedDeviceAdapter adapter;
    /**
     * Replaced as a whole by each successful fetch; the adapter is then rebuilt over the new list
     * rather than notified.
     */
    List<AssignedDevices.AssignedDevicesList> deviceList = new ArrayList<>();
    private BluetoothManager bluetoothManager;
    NavController navController;
    /**
     * While true, row taps only record a selection for deletion and never start pairing.
     */
    public boolean isEdit = false;
    ImageView imgBack, imgAdd;
    AppCompatTextView txtDeviceEdit, txtDeviceDelete, txtNoRecord, txtTitle;
    ServiceHandler serviceHandler;
    /**
     * Last item passed to onClicked. It is reset to a fresh empty instance whenever edit mode is
     * toggled or a delete finishes, so a later delete with no new tap finds a null id and does
     * nothing.
     */
    AssignedDevices.AssignedDevicesList device = new AssignedDevices.AssignedDevicesList();
    /**
     * Standard 16-bit Bluetooth service numbers expanded onto the Bluetooth base UUID, e.g. "1810"
     * becomes 00001810-0000-1000-8000-00805f9b34fb; used as scan filters in initAND.
     */
    public static final UUID BloodPressureService = uuidFromShortString("1810");
    public static final UUID WeightScaleService = uuidFromShortString("181d");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // find must run before initial because initial writes to txtTitle and the other views.
        // initial must run before getAssignedDeviceList because it creates serviceHandler.
        view = inflater.inflate(R.layout.fragment_multi_device_list, container, false);
        find();
        initial();
        getAssignedDeviceList();
        onclick();
        blueToothOnPermission();
        checkPermission(5, "location");
        return view;
    }

    private void find() {
        context = getContext();
        txtDeviceEdit = view.findViewById(R.id.txtDeviceAdd);
        imgBack = view.findViewById(R.id.imgBack);
        rvAssignDevice = view.findViewById(R.id.rvAssignDevice);
        txtDeviceDelete = view.findViewById(R.id.txtDeviceDelete);
        txtNoRecord = view.findViewById(R.id.txtNoRecord);
        imgAdd = view.findViewById(R.id.imgAdd);
        txtTitle = view.findViewById(R.id.txtTitle);
        // The custom tint is applied only when the string resource is exactly "true".
        if(getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtDeviceDelete.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtDeviceEdit.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgAdd.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
    }

    /**
     * Builds a new adapter over the current deviceList on every call, so calling it after a reload
     * replaces the old adapter and its selection state.
     */
    private void initiateRecycler(boolean isAdd) {
        rvAssignDevice.setHasFixedSize(true);
        rvAssignDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AssignedDeviceAdapter(requireContext(), deviceList, this);
        rvAssignDevice.setAdapter(adapter);
    }

    /**
     * Registered as a field initializer so registration happens before the fragment starts, as
     * registerForActivityResult requires. On RESULT_OK with the "dexcomLoginSuccess" extra, it
     * marks the last tapped device paired, redraws its row at position and reloads the profile.
     * RESULT_OK without that extra does nothing, and any other result code shows a failure toast.
     */
    ActivityResultLauncher<Intent> someActivityResultDexCom = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null && data.hasExtra("dexcomLoginSuccess")) {
                        device.setPaired(true);
                        adapter.notifyItemChanged(this.position);
                        Engine.getInstance().getProfileDetails(Engine.getInstance().user_iD, requireActivity());
                    }
                } else {
                    Toast.makeText(context, "Login failure", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Creates the ServiceHandler used by both the list fetch and delete, and sets the localized
     * header texts.
     */
    private void initial() {
        serviceHandler = new ServiceHandler(context);
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        txtTitle.setText(Engine.getInstance().setLanguageValue("kDevices"));
        txtDeviceEdit.setText(Engine.getInstance().setLanguageValue("kEdit"));
        txtDeviceDelete.setText(Engine.getInstance().setLanguageValue("kDelete"));
    }

    private void onclick() {
        // Passes the current list to the add screen as a Serializable AssignedDevices under the
        // key "deviceList".
        imgAdd.setOnClickListener(v -> {
            AssignedDevices as = new AssignedDevices();
            as.setList(deviceList);
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceList", as);
            navController.navigate(R.id.action_multiCDeviceFragment_to_addDeviceFragment, bundle);
        });
        txtDeviceEdit.setOnClickListener(v -> {
            // Both branches reset device, so a selection made in one edit session is never deleted
            // in a later one.
            if (isEdit) {
                isEdit = false;
                txtDeviceEdit.setText(Engine.getInstance().setLanguageValue("kEdit"));
                txtDeviceDelete.setVisibility(View.GONE);
                imgAdd.setVisibility(View.VISIBLE);
                device = new AssignedDevices.AssignedDevicesList();
                if (adapter != null) {
                    adapter.setEditState(false, false);
                }
            } else {
                isEdit = true;
                device = new AssignedDevices.AssignedDevicesList();
                if (adapter != null) {
                    adapter.setEditState(true, false);
                }
                txtDeviceEdit.setText(Engine.getInstance().setLanguageValue("kCancel"));
                txtDeviceDelete.setVisibility(View.VISIBLE);
                imgAdd.setVisibility(View.GONE);
            }
        });
        imgBack.setOnClickListener(v -> {
            requireActivity().finish();
        });
        // Delete works only in edit mode. It first leaves edit mode and restores the header, then
        // deletes the selected device if the list is non-empty. Outside edit mode it only shows a
        // toast.
        txtDeviceDelete.setOnClickListener(v -> {
            if (isEdit) {
                isEdit = false;
                if (adapter != null) {
                    adapter.setEditState(false, false);
                    adapter.clearPreSelect();
                }
                txtDeviceDelete.setVisibility(View.GONE);
                imgAdd.setVisibility(View.VISIBLE);
                txtDeviceEdit.setText(Engine.getInstance().setLanguageValue("kEdit"));
                if (deviceList != null && deviceList.size() > 0) {
                    deleteDevice();
                }
            } else {
                Toast.makeText(requireContext(), "Select the item", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns early when no row was tapped since edit mode began (id is null). On success it
     * clears the selection and refetches the list, which rebuilds the adapter. On failure it only
     * clears the selection and leaves the list unchanged.
     */
    private void deleteDevice() {
        if (device.getId() == null) {
            return;
        }
        DeviceAssignRequest.DeleteMultiDeviceRequest req = new DeviceAssignRequest.DeleteMultiDeviceRequest();
        req.setUsername(Engine.getInstance().loginUserId);
        req.setId(device.getId());
        Engine.getInstance().showLoading(requireActivity(), "Loading...");
        serviceHandler.deleteMultiDevices(Engine.getInstance().user_iD, req, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                device = new AssignedDevices.AssignedDevicesList();
                Engine.getInstance().dismissLoading();
                getAssignedDeviceList();
            }

            @Override
            public void onFailure(String errorMessage) {
                Engine.getInstance().dismissLoading();
                device = new AssignedDevices.AssignedDevicesList();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up through the parent fragment because this fragment sits inside a
        // NavHostFragment's child.
        navController = NavHostFragment.findNavController(requireParentFragment());
    }

    /**
     * Row index of the last tap; the Dexcom result uses it to redraw that row.
     */
    int position = 0;

    @Override
    public void onClicked(int enumNumber, int position, Object data) {
        this.position = position;
        device = (AssignedDevices.AssignedDevicesList) data;
        if (!isEdit && "and".equalsIgnoreCase(device.getManufacturer())) {
            initAND();
        } else if (!isEdit && "dexcom".equalsIgnoreCase(device.getManufacturer())) {
            getDexcomAuth();
        }
    }

    /**
     * Asks the service for a login URL for the current clinic and opens it in
     * AdvancedWebViewActivity through someActivityResultDexCom. A failure from the service is
     * ignored, so nothing opens.
     */
    private void getDexcomAuth() {
        ClinicIdRequest request = new ClinicIdRequest();
        request.setClinicID(Engine.getInstance().clinicId);
        serviceHandler.getDexComAuth(Engine.getInstance().user_iD, request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                UrlResponse urlResponse = (UrlResponse) data;
                Intent webview = new Intent(context, AdvancedWebViewActivity.class);
                webview.putExtra("url", urlResponse.getUrl());
                webview.putExtra("title", "Dexcom Registration");
                webview.putExtra("showtitle", true);
                webview.putExtra("pageZoom", true);
                webview.putExtra("dexCom", true);
                someActivityResultDexCom.launch(webview);
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * The BaseFragment date, permission and view hooks have no work here; the layout is inflated
     * in onCreateView instead.
     */
    @Override
    protected void handleDateEntry(Calendar calender) {

    }

    @Override
    protected void handleDateTimeEntry(Calendar calender) {

    }

    @Override
    protected void permission(String fromWhichScreen) {

    }

    @Override
    public View provideYourFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return null;
    }

    /**
     * Starts BleReceivedService before scanning so that its instance can exist by the time
     * scanCallback fires. The pairing loader stays up until a matching device is found.
     */
    private void initAND() {
        Intent gattServiceIntent = new Intent(requireActivity(), BleReceivedService.class);
        requireActivity().startService(gattServiceIntent);
        showLoading(Engine.getInstance().setLanguageValue("kPairing"));
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothLeScanner bleScanner = bluetoothManager.getAdapter().getBluetoothLeScanner();
// Create the filter
        ScanFilter bfilter = new ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString(BloodPressureService.toString()))
                .build();
        ScanFilter wfilter = new ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString(WeightScaleService.toString()))
                .build();

// Create a list for the filters
        ArrayList<ScanFilter> filters = new ArrayList<>();
        // With more than one filter, a scan result is delivered if it matches any filter, so
        // either a blood pressure or a weight scale advertiser triggers pairing.
        filters.add(bfilter);
        filters.add(wfilter);
// Create your settings
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
// Check for permission before starting scan
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || (context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED))
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Scans only if fine location is granted, plus CONNECT and SCAN on Android 12 and
            // later. Otherwise it requests all three under code 990, and
            // onRequestPermissionsResult calls initAND again once they are granted.
            bleScanner.startScan(filters, settings, scanCallback);
        } else {
            // The results come back in this order: CONNECT, SCAN, FINE_LOCATION. The 990 handler
            // retries initAND() when the ones this Android version needs are granted.
            requestPermissions(new String[]{
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, 990);
        }

    }

    /**
     * Acts on the first matching advertisement: it stops the scan, hides the loader, records the
     * device's MAC and BLE flags in Engine, and saves the "saveA&D" preference.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            final String deviceHardwareAddress = device.getAddress();
            if (!TextUtils.isEmpty(device.getName())) {
                Log.d("bluetooth", device.getName());
            }
            if (!TextUtils.isEmpty(device.getAddress())) {
                Log.d("bluetooth", device.getAddress());
            }
            // Uses the bluetoothManager field set in initial, not the local one from initAND.
            BluetoothLeScanner mLEScanner = bluetoothManager.getAdapter().getBluetoothLeScanner();
            dismissLoading();
            Engine.getInstance().bleDevice = true;
            storePreferences("saveA&D", true);
            Engine.getInstance().bleMac = deviceHardwareAddress;
            mLEScanner.stopScan(scanCallback);
            // Connects twice, first with operation "pair" and then with "data". If the service
            // instance does not exist yet, the flags are still saved but no connection is made.
            if (BleReceivedService.getInstance() != null) {
                BleReceivedService.getInstance().operation = "pair";
                BleReceivedService.getInstance().connectDevice(device);
                BleReceivedService.getInstance().operation = "data";
                BleReceivedService.getInstance().connectDevice(device);
            }
            if (adapter != null) {
                adapter.setEditState(false, true);
            }
        }
    };

    /**
     * Does nothing if the device has no Bluetooth adapter. If Bluetooth is off and CONNECT or SCAN
     * is missing, it requests them under code 556, and that handler then asks the user to turn
     * Bluetooth on. If both are granted, it asks directly under code 555. If Bluetooth is already
     * on, only Android 12 and later re-request missing permissions.
     */
    void blueToothOnPermission() {
        BluetoothAdapter ad = BluetoothAdapter.getDefaultAdapter();
        if (ad != null) {
            if (!ad.isEnabled()) {
                Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT);
                    requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, 556);
                } else {
                    startActivityForResult(btIntent, 555);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT);
                    requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, 556);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 990) {
            // Indexes follow the request order in initAND: 0 CONNECT, 1 SCAN, 2 FINE_LOCATION. The
            // length check guards against a cancelled request, which returns empty results. Before
            // Android 12 only the location result is checked.
            if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                    || (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                initAND();
            }
        }
        // Once CONNECT (index 0) is granted, both branches launch the enable-Bluetooth prompt, so
        // the SCAN result does not change the outcome.
        if (requestCode == 556) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("", "");
                    Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(btIntent, 555);
                } else {
                    Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(btIntent, 555);
                }
            }
        }
    }

    /**
     * Expects the four hex digits of a 16-bit Bluetooth UUID and places them into the base UUID
     * template.
     */
    public static UUID uuidFromShortString(String uuid) {
        return UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", uuid));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows a loader and fetches the user's devices. On a non-empty result with Engine's dexCom
     * flag set, each entry whose manufacturer is "dexcom" (case-insensitive) is marked paired;
     * entries with a null manufacturer are skipped. An empty result detaches the adapter and shows
     * the no-record text. A failure shows that text but keeps the previous list.
     */
    private void getAssignedDeviceList() {
        Engine.getInstance().showLoading(requireActivity(), "Loading...");
        serviceHandler.getAssignedDevices(Engine.getInstance().loginUserId, Engine.getInstance().user_iD, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                deviceList = ((AssignedDevices) data).getList();
                Engine.getInstance().dismissLoading();
                if (deviceList.size() > 0) {
                    if(Engine.getInstance().dexCom){
                        for(AssignedDevices.AssignedDevicesList devices : deviceList){
                            if(devices.getManufacturer() != null) {
                                if (devices.getManufacturer().equalsIgnoreCase("dexcom")) {
                                    devices.setPaired(true);
                                }
                            }
                        }
                    }
                    initiateRecycler(false);
                } else {
                    rvAssignDevice.setAdapter(null);
                    txtNoRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                txtNoRecord.setVisibility(View.VISIBLE);
                Engine.getInstance().dismissLoading();
            }
        });
    }
}
