/*
 * Shows the user's assigned vital devices with their latest readings, records new readings, and
 * collects what was recorded for an assessment. Loading runs in a fixed order: onCreate registers
 * the reading receiver and calls loadDevices, whose answer goes to showDevices, which then calls
 * loadLatest. A tap sets the shared field selected, and the action dialog's answer uses it to pick
 * one path: a Bluetooth read, a manual form or an add screen. Each path ends by putting vital data
 * into taken through remember. Bluetooth readings arrive through the receiver, and manual forms
 * arrive after save succeeds. Add screens go through pending, which the next loadLatest answer
 * resolves.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.andDevice.BleReceivedService;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.EcgVitalsActivity;
import com.jalmeren.jalmeren.adapters.Devices.AssignedDeviceVitalAdapter;
import com.jalmeren.jalmeren.newModel.AssignedDevices;
import com.jalmeren.jalmeren.newModel.VitalLatestListModel;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.ActivityAssignedVitalDevicesBinding;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The vitals to take, one card per device assigned to the user (a default set of vitals when an
 * assessment asks for vitals and none is assigned), each with its latest reading. A tap asks
 * whether to measure with the device or enter the value by hand: a Bluetooth device that was
 * paired (A&D, through BleReceivedService) is read directly, the values with a manual form open
 * it, and the others open the vital's add screen in this activity; that screen ends with
 * reInitiateActivity. Opened from an assessment ("isFromAssessment"), Done returns the vitals
 * taken here in the "vitals" extra: a JSON object of vital data by vital ("bp", "spo2",
 * "temperature", "glucose", "weight", "height", "pain", "peak", "phq").
 */
public class AssignedVitalDevicesActivity extends Hilt_AssignedVitalDevicesActivity implements CountryInterface,
        VitalDeviceActionDialog.OnVitalDeviceActionListener,
        ManualDialogBloodPressure.OnBloodPressureActionListener,
        ManualGlucoseDialogFragment.OnGlucoseSelectedListener,
        ManualHeightDialogFragment.OnHeightActionListener,
        ManualPainDialogFragment.OnPainLevelActionListener,
        ManualPeakFlowFragmentDialog.OnPeakFlowActionListener {

    /**
     * What an add-vital screen ended with: the vital it saved, or CANCEL.
     */
    public enum VITAL {
        /**
         * CANCEL also means "no vital": vitalOf returns it for ECG and cognifit types,
         * countryValue then does nothing, and remember and openAddScreen ignore it.
         */
        BP, SPO2, HEIGHT, TEMPERATURE, PHQ9, PAIN, PEAK, WEIGHT, GLUCOSE, CANCEL
    }

    /**
     * The add screen is committed under this tag so that reInitiateActivity can find and remove
     * it.
     */
    private static final String TAG_ADD_VITAL = "addVital";

    Context context;
    ActivityAssignedVitalDevicesBinding binding;
    ServiceHandler serviceHandler;
    AssignedDeviceVitalAdapter adapter;
    /**
     * The adapter is given this same list, so it is cleared and refilled in place and never
     * reassigned; replacing it would leave the adapter showing the old list.
     */
    final List<AssignedDevices.AssignedDevicesList> deviceList = new ArrayList<>();
    boolean fromAssessment;
    /**
     * The id used for every read and save: the logged-in user, or the selected dependent's token
     * when one is set (see onCreate).
     */
    String userId;
    /**
     * The vital of the tapped card.
     */
    VITAL selected = VITAL.CANCEL;
    /**
     * Vital data saved here, by vital name; returned to the assessment.
     */
    final JSONObject taken = new JSONObject();
    /**
     * Vitals saved by an add screen whose data is taken from the next latest-readings answer.
     */
    final Set<VITAL> pending = EnumSet.noneOf(VITAL.class);
    /**
     * Lets onDestroy skip unregisterReceiver, which throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    private boolean receiverRegistered = false;

    private final BroadcastReceiver readingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // A missing type gives 0. Only 6 is treated as weight; any other value, 0 included, is
            // stored as blood pressure.
            int type = intent.getIntExtra(BleReceivedService.EXTRA_VITAL_TYPE, 0);
            String data = intent.getStringExtra(BleReceivedService.EXTRA_VITAL_DATA);
            // Closes the "Take the measurement now..." loading shown by readPairedDevice.
            Engine.getInstance().dismissLoading();
            remember(type == 6 ? VITAL.WEIGHT : VITAL.BP, data);
            // Refreshes the cards so the new reading shows; the data has already gone into taken
            // above.
            loadLatest();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has its own title and back button (txtTitle, imgBack).
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_assigned_vital_devices);
        context = this;
        serviceHandler = new ServiceHandler(context);
        fromAssessment = getIntent().getBooleanExtra("isFromAssessment", false);
        userId = Engine.getInstance().user_iD;
        // When a dependent with a token is selected, the whole screen reads and saves that
        // dependent's vitals instead of the logged-in user's.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            userId = Engine.getInstance().currentDependentData.getToken();

        binding.txtTitle.setText(Engine.getInstance().setLanguageValue("kVitals"));
        // From an assessment the button reads "Next", since done() hands the vitals back to the
        // assessment flow.
        binding.txtDone.setText(Engine.getInstance().getLocalizedString(fromAssessment ? "kNext" : "kDone", fromAssessment ? "Next" : "Done"));
        binding.txtNoRecord.setText(Engine.getInstance().getLocalizedString("kNoDevicesAssigned", "No devices assigned."));
        binding.imgBack.setOnClickListener(v -> onBackPressed());
        binding.txtDone.setOnClickListener(v -> done());
        binding.rvAssignedVitals.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssignedDeviceVitalAdapter(this, deviceList, fromAssessment, this);
        binding.rvAssignedVitals.setAdapter(adapter);

        IntentFilter filter = new IntentFilter(BleReceivedService.ACTION_READING);
        // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out, while the app's own BleReceivedService still gets through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(readingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(readingReceiver, filter);
        receiverRegistered = true;

        // Registration comes first so that no reading broadcast is missed once devices load.
        loadDevices();
    }

    @Override
    protected void onDestroy() {
        if (receiverRegistered)
            unregisterReceiver(readingReceiver);
        receiverRegistered = false;
        super.onDestroy();
    }

    private void loadDevices() {
        Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        String loginId = Engine.getInstance().loginUserId;
        // Acting for a dependent, the login id is the dependent's username, or the dependent's
        // token when that username is empty.
        if (!TextUtils.equals(userId, Engine.getInstance().user_iD))
            loginId = TextUtils.isEmpty(Engine.getInstance().currentDependentData.getUsername()) ? userId : Engine.getInstance().currentDependentData.getUsername();
        serviceHandler.getAssignedDevices(loginId, userId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();
                AssignedDevices devices = (AssignedDevices) data;
                // A null answer or list is treated as no devices, so showDevices still runs and
                // can add the assessment defaults.
                showDevices(devices == null || devices.getList() == null ? new ArrayList<>() : devices.getList());
            }

            @Override
            public void onFailure(String message) {
                Engine.getInstance().dismissLoading();
                // A failed request looks the same as having no devices; in an assessment the
                // default cards still appear.
                showDevices(new ArrayList<>());
            }
        });
    }

    /**
     * Devices with an empty type are dropped because vitalOf would map them to PAIN and give a
     * wrong card.
     */
    private void showDevices(List<AssignedDevices.AssignedDevicesList> devices) {
        deviceList.clear();
        for (AssignedDevices.AssignedDevicesList device : devices)
            if (!TextUtils.isEmpty(device.getType()))
                deviceList.add(device);
        if (deviceList.isEmpty() && fromAssessment) {
            // Without assigned devices the assessment still takes the common vitals by hand.
            for (String type : new String[]{AssignedDevices.strBloodPressure, "spo2", "Temperature", "Glucose", "scale", "Height", "pain", "Peak Flow", "PHQ"}) {
                AssignedDevices.AssignedDevicesList device = new AssignedDevices.AssignedDevicesList();
                device.setType(type);
                deviceList.add(device);
            }
        }
        binding.txtNoRecord.setVisibility(deviceList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        // Runs after the cards exist, because fill can only write readings into cards that are
        // already in deviceList.
        loadLatest();
    }

    /**
     * Shows the latest reading of each vital on its cards.
     */
    private void loadLatest() {
        serviceHandler.getLatestVitalList(userId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                VitalLatestListModel latest = (VitalLatestListModel) data;
                if (latest == null || latest.getVitalsList() == null)
                    return;
                for (VitalLatestListModel.Vitals vital : latest.getVitalsList()) {
                    if (vital.getVitalTypeID() == null || vital.getVitalData() == null)
                        continue;
                    try {
                        // Stored data uses backslashes in place of quotes. A literal
                        // backslash-backslash-n first becomes a newline, then each remaining
                        // backslash becomes a quote: {\S\:\120\} becomes {"S":"120"}.
                        JSONObject json = new JSONObject(vital.getVitalData().replace("\\\\n", "\n").replace("\\", "\""));
                        String date = vital.getVitalDate() == null ? "" :
                                new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(new Date(vital.getVitalDate()));
                        // This is null for a type id not listed in vitalOfType. vitalOf never
                        // returns null, so no card matches and the entry is skipped.
                        VITAL which = vitalOfType(vital.getVitalTypeID());
                        // Every card of the same vital gets the reading, so two assigned BP
                        // monitors both show the same latest values.
                        for (AssignedDevices.AssignedDevicesList device : deviceList)
                            if (vitalOf(device.getType()) == which)
                                fill(device, vital.getVitalTypeID(), json, date);
                        // remove is true only if an add screen saved this vital. The pending mark
                        // is cleared on the first matching entry, so a later entry of the same
                        // type in this answer cannot overwrite it.
                        if (which != null && pending.remove(which))
                            remember(which, json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            // On failure the cards keep their values and pending stays set, so a later successful
            // answer still fills taken.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * The type ids and JSON keys here match vitalOfType and the data written by the save handlers
     * further down.
     */
    private void fill(AssignedDevices.AssignedDevicesList device, int type, JSONObject json, String date) {
        device.setDate(date);
        switch (type) {
            case 1:
                device.setBpSys(json.optString("S"));
                device.setBpDia(json.optString("D"));
                device.setBpPulse(json.optString("R"));
                break;
            case 13:
                // The percent sign is stripped so the card shows only the number, for example
                // "97%" becomes "97".
                device.setSpo2(json.optString("O").replace("%", ""));
                device.setSpo2Pulse(json.optString("R"));
                break;
            case 14:
                device.setTemp(json.optString("T"));
                // A unit of "1" means Fahrenheit; any other value, including a missing one, is
                // shown as Celsius.
                device.setTempType("1".equals(json.optString("U")) ? "\u00b0F" : "\u00b0C");
                break;
            case 2:
                device.setGlucose(json.optString("V"));
                device.setGlucoseUnit(json.optString("U"));
                break;
            case 6:
                device.setWeight(json.optString("W").trim());
                device.setWeightUnit(json.optString("U"));
                break;
            case 7:
                // Stored in inches ("U" "1") or centimetres; the card shows feet and inches.
                float value = parse(json.optString("H"));
                // Example: H "170" in centimetres gives 170 / 2.54 = 66.93, rounded to 67, shown
                // as 5 ft 7 in. H "70" with U "1" gives 5 ft 10 in. Text that cannot be parsed
                // gives 0 ft 0 in.
                int inches = Math.round("1".equals(json.optString("U")) ? value : value / 2.54f);
                device.setHeight("" + inches / 12);
                device.setInches("" + inches % 12);
                break;
            case 30:
                device.setPainLevel(json.optString("L"));
                break;
            case 31:
                device.setPeakPEF(json.optString("PEF"));
                device.setPeakFEV(json.optString("FEV1"));
                device.setPeakFVC(json.optString("FVC"));
                break;
            case 55:
                device.setPhqValue(json.optString("Q"));
                break;
            default:
                break;
        }
    }

    /**
     * Text that is not a number gives 0 rather than throwing, so a bad height shows or saves as
     * zero.
     */
    private static float parse(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * The vital of a device type, matched the way the cards are chosen.
     */
    static VITAL vitalOf(String type) {
        // Matching is case-insensitive and by substring, and the first matching rule wins. "Blood
        // Glucose" contains "glu" and becomes GLUCOSE before the "blood" rule is reached; a null,
        // empty or unmatched type becomes PAIN.
        String t = type == null ? "" : type.toLowerCase();
        if (t.contains("spo"))
            return VITAL.SPO2;
        if (t.contains("ecg"))
            return VITAL.CANCEL;
        if (t.contains("glu") || t.contains("gul") || t.contains("dexcom"))
            return VITAL.GLUCOSE;
        if (t.contains("blood") || t.contains("bp"))
            return VITAL.BP;
        if (t.contains("temp") || t.contains("thermometer"))
            return VITAL.TEMPERATURE;
        if (t.contains("scale") || t.contains("weight"))
            return VITAL.WEIGHT;
        if (t.contains("peak"))
            return VITAL.PEAK;
        if (t.contains("height"))
            return VITAL.HEIGHT;
        if (t.contains("phq"))
            return VITAL.PHQ9;
        if (t.contains("cognifit"))
            return VITAL.CANCEL;
        return VITAL.PAIN;
    }

    /**
     * These are the numeric vital type ids used by the server data; they are the same ids that
     * fill switches on and that the save handlers pass to newVital.
     */
    static VITAL vitalOfType(int vitalTypeId) {
        switch (vitalTypeId) {
            case 1: return VITAL.BP;
            case 13: return VITAL.SPO2;
            case 14: return VITAL.TEMPERATURE;
            case 2: return VITAL.GLUCOSE;
            case 6: return VITAL.WEIGHT;
            case 7: return VITAL.HEIGHT;
            case 30: return VITAL.PAIN;
            case 31: return VITAL.PEAK;
            case 55: return VITAL.PHQ9;
            default: return null;
        }
    }

    @Override
    public void countryValue(String name, String data, int position) {
        // "view" is handled before vitalOf because vitalOf would map it to PAIN.
        if ("view".equals(name)) {
            startActivity(new Intent(this, EcgVitalsActivity.class));
            return;
        }
        // ECG types open the ECG screen instead of the action dialog; vitalOf would return CANCEL
        // for them and they would do nothing.
        if (name != null && name.toLowerCase().contains("ecg")) {
            startActivity(new Intent(this, EcgVitalsActivity.class));
            return;
        }
        selected = vitalOf(name);
        // Types that map to CANCEL, such as cognifit, ignore the tap.
        if (selected == VITAL.CANCEL)
            return;
        VitalDeviceActionDialog.newInstance(this).show(getSupportFragmentManager(), "vitalDeviceAction");
    }

    @Override
    public void onVitalDeviceAction(VitalDeviceActionDialog.ACTION_DIALOG action) {
        if (action == VitalDeviceActionDialog.ACTION_DIALOG.START) {
            // Only BP and weight can be read from the paired monitor; if no monitor is usable,
            // they fall back to the add screen.
            if ((selected == VITAL.BP || selected == VITAL.WEIGHT) && readPairedDevice())
                return;
            openAddScreen(selected);
            return;
        }
        // The manual path: BP, glucose, height, pain and peak flow have a dialog form, whose
        // callback saves the value. SpO2, temperature, weight and PHQ-9 use their add screen for
        // both choices.
        switch (selected) {
            case BP:
                ManualDialogBloodPressure.newInstance(this).show(getSupportFragmentManager(), "manualBp");
                break;
            case GLUCOSE:
                ManualGlucoseDialogFragment.newInstance(this).show(getSupportFragmentManager(), "manualGlucose");
                break;
            case HEIGHT:
                ManualHeightDialogFragment.newInstance(this).show(getSupportFragmentManager(), "manualHeight");
                break;
            case PAIN:
                ManualPainDialogFragment.newInstance(this).show(getSupportFragmentManager(), "manualPain");
                break;
            case PEAK:
                ManualPeakFlowFragmentDialog.newInstance(this).show(getSupportFragmentManager(), "manualPeak");
                break;
            default:
                openAddScreen(selected);
                break;
        }
    }

    /**
     * Reads the Bluetooth monitor paired from the device list (A&D); false when there is none.
     */
    private boolean readPairedDevice() {
        // Both the flag and the stored MAC address must be set, or the caller opens the add screen
        // instead.
        if (!Engine.getInstance().bleDevice || TextUtils.isEmpty(Engine.getInstance().bleMac))
            return false;
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // checkBluetoothAddress rejects a MAC that is not in upper-case colon-separated form, so
        // getRemoteDevice below is not handed a malformed address.
        if (bluetooth == null || !BluetoothAdapter.checkBluetoothAddress(Engine.getInstance().bleMac))
            return false;
        BluetoothDevice device = bluetooth.getRemoteDevice(Engine.getInstance().bleMac);
        // This loading dialog stays up until readingReceiver gets a reading and dismisses it.
        Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kMeasureNow", "Take the measurement now..."));
        // The service is created only after this call, so it takes the device with its start.
        startService(new Intent(this, BleReceivedService.class).putExtra(BleReceivedService.EXTRA_DEVICE, device));
        return true;
    }

    /**
     * The vital's add screen, opened over the list.
     */
    private void openAddScreen(VITAL vital) {
        String name;
        switch (vital) {
            case BP: name = "com.jalmeren.jalmeren.fragment.vital.AddBloodPressureFrag"; break;
            case SPO2: name = "com.jalmeren.jalmeren.fragment.vital.AddPulseOxiMeterFrag"; break;
            case TEMPERATURE: name = "com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddTemperatureFragment"; break;
            case GLUCOSE: name = "com.jalmeren.jalmeren.views.phr.fragments.PhrAddBloodGlucoseFragment"; break;
            case WEIGHT: name = "com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddWeightAndBmiFragment"; break;
            case HEIGHT: name = "com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddHeightFragment"; break;
            case PAIN: name = "com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddPainLevelFragment"; break;
            case PEAK: name = "com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddPeakLevelFragment"; break;
            case PHQ9: name = "com.jalmeren.jalmeren.fragment.vital.PhrVitalAddScoreFrag"; break;
            // For CANCEL it returns before the list is hidden, so the screen stays as it was.
            default: return;
        }
        // The default FragmentFactory builds the class by name through its no-argument
        // constructor; an unknown name throws Fragment.InstantiationException.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        binding.rvAssignedVitals.setVisibility(View.GONE);
        binding.txtNoRecord.setVisibility(View.GONE);
        binding.vitalContainer.setVisibility(View.VISIBLE);
        // replace swaps out any add screen already shown, so the container holds at most one,
        // always under TAG_ADD_VITAL.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.vitalContainer, fragment, TAG_ADD_VITAL)
                .commit();
    }

    /**
     * Called by the add-vital screens when they are done: closes the screen and shows the list
     * again with the new reading.
     */
    public void reInitiateActivity(VITAL vital) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_ADD_VITAL);
        if (fragment != null)
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        binding.vitalContainer.setVisibility(View.GONE);
        binding.rvAssignedVitals.setVisibility(View.VISIBLE);
        // The empty-list message is shown again only when there are no cards, the same rule
        // showDevices uses.
        binding.txtNoRecord.setVisibility(deviceList.isEmpty() ? View.VISIBLE : View.GONE);
        // A null or CANCEL result only restores the list. A saved vital is marked pending, and
        // loadLatest then copies that vital's latest data into taken.
        if (vital != null && vital != VITAL.CANCEL) {
            pending.add(vital);
            loadLatest();
        }
    }

    @Override
    public void onBloodPressure(String systolic, String diastolic, String heartRate, String note) {
        VitalListModel.VitalsList vital = newVital(1);
        // The pressures, pulse and note come from the form; the last argument records who entered
        // it.
        vital.setBloodPressureVitalData(systolic, diastolic, heartRate, note, "0", sourceName());
        save(VITAL.BP, vital);
    }

    @Override
    public void onGlucoseSelected(String glucoseLevel, String mealTime, String glucose) {
        VitalListModel.VitalsList vital = newVital(2);
        // The form gives the meal time's first word: "Skipped", "Before" or "After".
        String meal = "Skipped".equalsIgnoreCase(mealTime) ? "SM" : "After".equalsIgnoreCase(mealTime) ? "AB" : "BB";
        vital.setBloodGlucoseVitalData(glucoseLevel, glucose, "", meal, "false", sourceName());
        save(VITAL.GLUCOSE, vital);
    }

    @Override
    public void onHeightDetectedListener(String feet, String inches, String note) {
        VitalListModel.VitalsList vital = newVital(7);
        // Example: feet "5" and inches "7" give 5 * 12 + 7 = 67. Empty inches count as 0, so feet
        // "6" alone gives 72.
        int total = Math.round(parse(feet) * 12 + parse(TextUtils.isEmpty(inches) ? "0" : inches));
        // Stored in inches ("U" "1").
        vital.setHeightVitalData("" + total, "1", sourceName());
        save(VITAL.HEIGHT, vital);
    }

    @Override
    public void onPainLevelDetected(String painLevel, String notes) {
        VitalListModel.VitalsList vital = newVital(30);
        vital.setPainLevel(painLevel, notes, sourceName());
        save(VITAL.PAIN, vital);
    }

    @Override
    public void onPeakFlowDetected(String etPef, String etFev, String etFec, String notes) {
        VitalListModel.VitalsList vital = newVital(31);
        // The FVC value is passed last, after the source name.
        vital.setPeakLevel(etPef, etFev, notes, sourceName(), etFec);
        save(VITAL.PEAK, vital);
    }

    private VitalListModel.VitalsList newVital(int type) {
        VitalListModel.VitalsList vital = new VitalListModel.VitalsList();
        vital.setUserID(userId);
        vital.setVitalTypeID(type);
        // The reading is dated now, in milliseconds since the epoch, written as text.
        vital.setVitalDate("" + System.currentTimeMillis());
        return vital;
    }

    private String sourceName() {
        // This is always the logged-in user's name, even when the vital belongs to a dependent.
        return Engine.getInstance().user_Names;
    }

    /**
     * The vital goes into taken only after the server accepts it, using the data the setter built.
     * loadLatest then updates the card.
     */
    private void save(VITAL which, VitalListModel.VitalsList vital) {
        Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        serviceHandler.addVitalList(vital, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();
                remember(which, vital.getVitalData());
                loadLatest();
            }

            @Override
            public void onFailure(String message) {
                // On failure nothing goes into taken and no refresh happens.
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Notes a vital taken here with its vital data JSON.
     */
    private void remember(VITAL vital, String data) {
        String key;
        switch (vital) {
            case BP: key = "bp"; break;
            case SPO2: key = "spo2"; break;
            case TEMPERATURE: key = "temperature"; break;
            case GLUCOSE: key = "glucose"; break;
            case WEIGHT: key = "weight"; break;
            case HEIGHT: key = "height"; break;
            case PAIN: key = "pain"; break;
            case PEAK: key = "peak"; break;
            case PHQ9: key = "phq"; break;
            // CANCEL has no key and is never stored.
            default: return;
        }
        if (data == null)
            return;
        try {
            // put replaces any earlier value under the same key, so the last reading of each vital
            // taken here is the one returned.
            taken.put(key, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void done() {
        Intent result = new Intent();
        if (fromAssessment) {
            // The vitalId the assessment sent in is handed back unchanged, so the caller can match
            // the result.
            result.putExtra("vitalId", getIntent().getStringExtra("vitalId"));
            // With nothing taken the extra is an empty string rather than "{}".
            result.putExtra("vitals", taken.length() == 0 ? "" : taken.toString());
        }
        // When not opened from an assessment, the result is RESULT_OK with no extras.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        // With an add screen open, back closes only that screen; CANCEL means nothing is marked
        // pending.
        if (binding.vitalContainer.getVisibility() == View.VISIBLE) {
            reInitiateActivity(VITAL.CANCEL);
            return;
        }
        // Leaving by back returns RESULT_CANCELED without the vitals extra, so readings saved here
        // are not handed to the assessment.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch first calls Engine's time handling, then is dispatched as usual; the event is
        // not consumed here.
        Engine.getInstance().timeHandlingStart(this);
        return super.dispatchTouchEvent(ev);
    }
}
