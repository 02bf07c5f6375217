/*
 * Lets the user pick a device by manufacturer, then type, then model, either from bottom-sheet
 * lists or from a scanned QR string, and assigns it to the current user. On creation it loads the
 * full device catalogue into device and derives manufactureList from it. Each pick in onClicked
 * narrows the next list, and the model pick fixes deviceId. Save runs validation, which resolves
 * deviceId from the field text when needed, rejects a combination already in the assignedDevices
 * passed in the arguments, then posts the request and navigates back on success. isGone hides the
 * serial row for some manufacturers and makes the saved serial a generated one.
 */
package com.jalmeren.jalmeren.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.newModel.AssignedDevices;
import com.jalmeren.jalmeren.newModel.DeviceAssignRequest;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BarCodeScannerActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AddDeviceFragment extends BaseFragment implements RecyclerClick {
    Context context;
    ImageView imgBack,imgQR;
    AppCompatEditText  edtSerialNo;
    View view;
    NavController navController;
    AppCompatTextView txtSave,txtManufacture,txtType,txtModel,txtTitle,titleType,titleManufacture, titleModel,
            titleSerialNo,colonSerial,titleQR;
    ServiceHandler serviceHandler;
    AssignedDevices assignedDevices;
    /**
     * Full catalogue from the server. The three lists below each hold one entry per distinct
     * manufacturer, type or model, and those entries are elements taken from this list.
     */
    List<AssignedDevices.AssignedDevicesList> device = new ArrayList<>();
    List<AssignedDevices.AssignedDevicesList> manufactureList = new ArrayList<>();
    List<AssignedDevices.AssignedDevicesList> typeList = new ArrayList<>();
    List<AssignedDevices.AssignedDevicesList> modelList = new ArrayList<>();
    /**
     * -1 means no model has been resolved yet; validation refuses to save while it stays -1.
     */
    int deviceId = -1;
    /**
     * Set true once the manufacturer text matches one of the serial-less manufacturers, and reset
     * only when the manufacturer picker is opened.
     */
    boolean isGone = false;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // requireArguments throws if the fragment was created without arguments. The cast value
        // may still be null, and validation then skips the duplicate check.
        assignedDevices = (AssignedDevices)requireArguments().getSerializable("deviceList");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_add_device, container, false);
        // find must run first because initial and onclick use the views it looks up. initial also
        // starts the catalogue request that fills the pick lists.
        find();
        initial();
        onclick();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller is set only here, after onCreateView has wired the listeners. They read
        // it at click time, so it is in place before any tap can reach them.
        navController = NavHostFragment.findNavController(requireParentFragment());
    }

    private void find() {
        context = getContext();
        imgBack = view.findViewById(R.id.imgBack);
        txtSave = view.findViewById(R.id.txtSave);
        txtManufacture = view.findViewById(R.id.txtManufacture);
        txtType = view.findViewById(R.id.txtType);
        txtModel = view.findViewById(R.id.txtModel);
        edtSerialNo = view.findViewById(R.id.edtSerialNo);
        txtTitle = view.findViewById(R.id.txtTitle);
        titleType = view.findViewById(R.id.titleType);
        titleManufacture = view.findViewById(R.id.titleManufacture);
        titleModel = view.findViewById(R.id.titleModel);
        titleSerialNo = view.findViewById(R.id.titleSerialNo);
        colonSerial = view.findViewById(R.id.colonSerial);
        imgQR = view.findViewById(R.id.imgQR);
        titleQR = view.findViewById(R.id.titleQR);
        // The custom colour is applied only when the string resource is exactly "true".
        if(getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtSave.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
    }

    private void initial() {
        serviceHandler = new ServiceHandler(context);
        txtTitle.setText(Engine.getInstance().setLanguageValue("kAddDevice"));
        txtSave.setText(Engine.getInstance().setLanguageValue("kSave"));
        titleManufacture.setText(Engine.getInstance().setLanguageValue("kManufacturer"));
        titleType.setText(Engine.getInstance().setLanguageValue("kDeviceType"));
        titleModel.setText(Engine.getInstance().setLanguageValue("kDeviceModel"));
        titleSerialNo.setText(Engine.getInstance().setLanguageValue("kSN"));
        imgQR.setColorFilter(ContextCompat.getColor(context, R.color.private_notes_blue));
        // Starts the network load. Until it succeeds the pick lists stay empty and each picker
        // shows Data not found.
        getSmartDeviceLists();
    }

    private void onclick() {
        imgBack.setOnClickListener(v -> navController.navigateUp());
        txtSave.setOnClickListener(v -> navController.navigateUp());
        txtManufacture.setOnClickListener(v -> {
            // Opening the manufacturer picker clears the type, model and serial and shows the
            // serial row again, so a previous pick or scan does not carry over. typeList is
            // rebuilt in onClicked once a manufacturer is actually chosen.
            if(manufactureList.size() > 0) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(manufactureList, "Manufacture", this);
                bottomSheetDialog.show(requireActivity().getSupportFragmentManager(), "");
                txtType.setText("");
                txtModel.setText("");
                edtSerialNo.setText("");
                titleSerialNo.setVisibility(View.VISIBLE);
                edtSerialNo.setVisibility(View.VISIBLE);
                colonSerial.setVisibility(View.VISIBLE);
                isGone = false;
                deviceId = -1;
                modelList.clear();
            } else
                Toast.makeText(requireContext(),"Data not found",Toast.LENGTH_SHORT).show();
        });
        txtManufacture.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("txtManufacture",s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("txtManufacture",s.toString());
                if(s.toString().equalsIgnoreCase("iHealth") || s.toString().equalsIgnoreCase("AliveCor") || s.toString().equalsIgnoreCase("dexcom")) {
                    titleSerialNo.setVisibility(View.GONE);
                    edtSerialNo.setVisibility(View.GONE);
                    colonSerial.setVisibility(View.GONE);
                    isGone = true;
                }
            }
        });
        txtType.setOnClickListener(v -> {
            if(typeList.size() > 0) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(typeList, "Type", this);
                bottomSheetDialog.show(requireActivity().getSupportFragmentManager(), "");
            } else
                Toast.makeText(requireContext(),"Data not found",Toast.LENGTH_SHORT).show();

        });
        txtModel.setOnClickListener(v -> {
            if(modelList.size() > 0) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(modelList, "Model", this);
                bottomSheetDialog.show(requireActivity().getSupportFragmentManager(), "");
            } else {
                Toast.makeText(requireContext(),"Data not found",Toast.LENGTH_SHORT).show();
            }
        });
        // This listener replaces the one set on txtSave above, so tapping Save runs validation
        // instead of only going back.
        txtSave.setOnClickListener(v -> validation());
        imgQR.setOnClickListener(v -> {
            Intent i = new Intent(context, BarCodeScannerActivity.class);
            i.putExtra("fromAssessment", "true");
            i.putExtra("title", "Scan the QR Code");
            // The scanner's result comes back through someActivityResultLauncher below.
            someActivityResultLauncher.launch(i);
        });
        titleQR.setOnClickListener(v -> {
            Intent i = new Intent(context, BarCodeScannerActivity.class);
            i.putExtra("fromAssessment", "true");
            i.putExtra("title", "Scan the QR Code");
            someActivityResultLauncher.launch(i);
        });
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        String deviceData = "";
                        Log.e("", "");
                        if (data.hasExtra("referralCode"))
                        {
                            deviceData = data.getStringExtra("referralCode");
                        }
                        // Scanned text is "manufacturer,type,model,serial"
                        if(!TextUtils.isEmpty(deviceData))
                        {
                            // For example, a scan of A,B,C,D fills all four fields, while A,B
                            // fills only manufacturer and type and leaves model and serial with
                            // what they held. Setting the manufacturer text also fires the
                            // TextWatcher, so a serial-less manufacturer hides the serial row.
                            String[] str = deviceData.split(",");
                            // Cleared because scanned text bypasses onClicked; validation then
                            // looks the id up from the field text.
                            deviceId = -1;
                            if(str.length > 0) {
                                txtManufacture.setText(str[0]);
                            }
                            if(str.length > 1) {
                                txtType.setText(str[1]);
                            }
                            if(str.length > 2) {
                                txtModel.setText(str[2]);
                            }
                            if(str.length > 3) {
                                edtSerialNo.setText(str[3]);
                            }
                        }
                    }
                }
            });

    private void validation() {
        // A model picked from the list has already set deviceId. Typed or scanned values are
        // resolved here by matching all three fields, ignoring case, against the catalogue.
        if(deviceId == -1) {
            checkDeviceIdInList();
        }
        if(TextUtils.isEmpty(txtManufacture.getText())) {
            Toast.makeText(requireContext(),Engine.getInstance().setLanguageValue("kPleaseFillAllFields"),Toast.LENGTH_SHORT).show();
        }
        else if(TextUtils.isEmpty(txtType.getText())) {
            Toast.makeText(requireContext(),Engine.getInstance().setLanguageValue("kPleaseFillAllFields"),Toast.LENGTH_SHORT).show();
        } else if(TextUtils.isEmpty(txtModel.getText())) {
            Toast.makeText(requireContext(),Engine.getInstance().setLanguageValue("kPleaseFillAllFields"),Toast.LENGTH_SHORT).show();
        } else if(deviceId == -1) {
            Toast.makeText(requireContext(),Engine.getInstance().setLanguageValue("kPleaseFillAllFields"),Toast.LENGTH_SHORT).show();
        } else if(assignedDevices != null && assignedDevices.getList() != null && assignedDevices.getList().size() > 0) {
            if(isAlreadyDeviceInList()) {
                Toast.makeText(requireContext(),Engine.getInstance().setLanguageValue("kAlreadyDeivceAdded"),Toast.LENGTH_SHORT).show();
            } else {
                saveDevice();
            }
        }
        else {
                saveDevice();
        }
    }

    /**
     * Returns true at the first assigned device whose manufacturer, type and model all equal the
     * field texts, ignoring case. The serial number is not compared, so the same model with
     * another serial still counts as already added.
     */
    private boolean isAlreadyDeviceInList() {
        boolean isFound = false;
        for(int i = 0; i < assignedDevices.getList().size();i++) {
            if(assignedDevices.getList().get(i).getManufacturer().equalsIgnoreCase(txtManufacture.getText().toString())) {
                if(assignedDevices.getList().get(i).getType().equalsIgnoreCase(txtType.getText().toString())) {
                    if(assignedDevices.getList().get(i).getModel().equalsIgnoreCase(txtModel.getText().toString())) {
                        isFound = true;
                        break;
                    }
                }
            }

        }
        return isFound;
    }

    private void checkDeviceIdInList() {
        // The first match wins, so if the catalogue holds several entries with the same triple,
        // the earliest id is used.
        for(int i = 0; i < device.size();i++) {
            if(device.get(i).getManufacturer().equalsIgnoreCase(txtManufacture.getText().toString())) {
                if(device.get(i).getType().equalsIgnoreCase(txtType.getText().toString())) {
                    if(device.get(i).getModel().equalsIgnoreCase(txtModel.getText().toString())) {
                        deviceId = device.get(i).getId();
                        break;
                    }
                }
            }

        }
    }

    private void getSmartDeviceLists() {
        Engine.getInstance().showLoading(requireActivity(),"Loading...");
        serviceHandler.getMultiDevicesList(Engine.getInstance().clinicId,Engine.getInstance().user_iD, new DataListener() {

            @Override
            public void onSuccess(Object object) {
                Engine.getInstance().dismissLoading();
                // This local shadows the field, so the field keeps the list from the arguments and
                // remains the one used for duplicate checks.
                AssignedDevices assignedDevices = (AssignedDevices)object;
                // An empty response leaves device and manufactureList unchanged, so the pickers
                // keep reporting Data not found.
                if(assignedDevices.getList().size() > 0) {
                    device = assignedDevices.getList();
                    sortByManufacture();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the lists stay as they were and no message is shown.
                Engine.getInstance().dismissLoading();
            }
        });
    }
    /**
     * Keeps the first catalogue entry for each manufacturer, compared ignoring case, in catalogue
     * order. For example, manufacturers X, x and Y give two entries, X and Y. Adding at index 0 on
     * an empty list and at size otherwise both append.
     */
    private void sortByManufacture() {
        manufactureList.clear();
        for(int i = 0; i < device.size();i++) {
            boolean isFound = false;
            for(int j = 0; j < manufactureList.size();j++) {
                if(manufactureList.get(j).getManufacturer().equalsIgnoreCase(device.get(i).getManufacturer())) {
                    isFound = true;
                    break;
                }
            }
            if(!isFound) {
                if(manufactureList.size() == 0) {
                    manufactureList.add(0, device.get(i));
                } else  {
                    manufactureList.add(manufactureList.size(), device.get(i));
                }
            }
        }
    }
    /**
     * Uses the same first-seen dedup as sortByManufacture, keyed on type and limited to entries of
     * the given manufacturer. The picked element carries both manufacturer and type into
     * sortForModel.
     */
    private void sortForType(String manufacturer) {
        typeList.clear();
        for(int i = 0; i < device.size();i++) {
            boolean isFound = false;
            if(device.get(i).getManufacturer().equalsIgnoreCase(manufacturer)) {
                for (int j = 0; j < typeList.size(); j++) {
                    if (typeList.get(j).getType().equalsIgnoreCase(device.get(i).getType())) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    if (typeList.size() == 0) {
                        typeList.add(0, device.get(i));
                    } else {
                        typeList.add(typeList.size(), device.get(i));
                    }
                }
            }
        }
    }
    /**
     * Reads the whole device list. It keeps one entry per model that matches both type and
     * manufacturer.
     */
    private void sortForModel(String manufacturer,String type) {
        modelList.clear();
        for(int i = 0; i < device.size();i++) {
            boolean isFound = false;
            if(device.get(i).getType().equalsIgnoreCase(type) && device.get(i).getManufacturer().equalsIgnoreCase(manufacturer)) {
                for (int j = 0; j < modelList.size(); j++) {
                    if (modelList.get(j).getModel().equalsIgnoreCase(device.get(i).getModel())) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    if (modelList.size() == 0) {
                        modelList.add(0, device.get(i));
                    } else {
                        modelList.add(modelList.size(), device.get(i));
                    }
                }
            }
        }
    }
    private void saveDevice() {
        Engine.getInstance().showLoading(requireActivity(),"Loading...");
        DeviceAssignRequest deviceAssignRequest = new DeviceAssignRequest();
        deviceAssignRequest.setDeviceID(deviceId);
        deviceAssignRequest.setUsername(Engine.getInstance().loginUserId);
        String clinicDateFormat = Engine.getInstance().clinicDateAndTimeFormat;
        SimpleDateFormat sdf = new SimpleDateFormat(clinicDateFormat, Locale.ENGLISH);
        String currentDate = sdf.format(new Date());
        // Serial-less manufacturers and an empty serial field both get a generated value built
        // from the login email and the current time in milliseconds, so saves made in different
        // milliseconds get different serials.
        if(isGone) {
            deviceAssignRequest.setSerialNumber(Engine.getInstance().email + " - " + Calendar.getInstance().getTimeInMillis());
        }
        else
        {
            if (TextUtils.isEmpty(edtSerialNo.getText())) {
                deviceAssignRequest.setSerialNumber(Engine.getInstance().email + " - " + Calendar.getInstance().getTimeInMillis());
            } else
                deviceAssignRequest.setSerialNumber(Objects.requireNonNull(edtSerialNo.getText()).toString().trim());

        }
        serviceHandler.saveMultiDevices(Engine.getInstance().user_iD,deviceAssignRequest,new DataListener() {

            @Override
            public void onSuccess(Object object) {
                Engine.getInstance().dismissLoading();
                // Goes back only after the server accepts the request. On failure the user stays
                // on this form with the entries kept.
                navController.navigateUp();

            }

            @Override
            public void onFailure(String msg) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**
     * from 0 sets the manufacturer and rebuilds typeList. from 1 sets the type, rebuilds modelList
     * and clears deviceId. from 2 sets the model and fixes deviceId to the chosen entry.
     */
    @Override
    public void onClicked(int from, int position, Object data) {
        if(from == 0) {
            AssignedDevices.AssignedDevicesList model = (AssignedDevices.AssignedDevicesList) data;
            txtManufacture.setText(model.getManufacturer());
            sortForType(model.getManufacturer());
        } else if(from == 1) {
            AssignedDevices.AssignedDevicesList model = (AssignedDevices.AssignedDevicesList) data;
            txtType.setText(model.getType());
            sortForModel(model.getManufacturer(), model.getType());
            // Cleared because the earlier model may not belong to the new type. A new model pick
            // or the lookup in validation must set it again.
            deviceId = -1;
        } else if(from == 2) {
            AssignedDevices.AssignedDevicesList model = (AssignedDevices.AssignedDevicesList) data;
            txtModel.setText(model.getModel());
            deviceId = model.getId();

        }
    }

    @Override
    protected void permission(String from) {

    }

    @Override
    protected void handleDateEntry(Calendar cal) {

    }

    @Override
    protected void handleDateTimeEntry(Calendar cal) {

    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }
}
