/*
 * Lets the user enter or edit a blood-pressure reading and submit it through VitalViewModel.
 * Systolic, diastolic and rate are picked on three number wheels, alongside a heart rhythm choice,
 * notes and an optional backdated time. onViewCreated runs finding (view lookups and label text),
 * then initial (wheel contents, defaults, and prefill when the host intent carries a "vitalEdit"
 * record), then onclick (save button and result observer); each step uses fields the previous one
 * set. vitalsList is shared state: loadVital sets it to the edited or a new record, and saveBPData
 * fills and submits it. A save result either reinitialises an AssignedVitalDevicesActivity host or
 * navigates back.
 */
package com.jalmeren.jalmeren.fragment.vital;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.jalmeren.jalmeren.activities.newview.AssignedVitalDevicesActivity;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.viewModels.VitalViewModel;
import com.google.gson.Gson;
import com.makeramen.segmented.SegmentedRadioGroup;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONException;
import org.json.JSONObject;

@AndroidEntryPoint
public class AddBloodPressureFrag extends Hilt_AddBloodPressureFrag {

    TextView title, heartRhythm, systolicLabel, diastolicLabel,  rateLabel, notesLabel, txtSave;
    RadioButton Regular, Irregular;
    protected WheelView rateWheel;
    protected WheelView systolicWheel;
    protected WheelView diastolicWheel;
    /**
     * Each wheel index maps to its value by a fixed offset: systolic adds 50 (values 50–249),
     * diastolic adds 40 (40–199) and rate adds 40 (40–249). saveBPData and loadVitalElements apply
     * the same offsets, so sizes and offsets must change together.
     */
    String[] arrSystolic = new String[200];
    String[] arrDiastolic = new String[160];
    String[] arrRate = new String[210];

    VitalViewModel viewModel;
    /**
     * Created or deserialised by loadVital during initial(), so saveBPData depends on initial()
     * having run first.
     */
    VitalListModel.VitalsList vitalsList;
    TextView textDateEntry;
    String userId;
    @Inject
    Engine engine;
    View view;
    protected LinearLayout dateEntry;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.blood_pressure_form, parent, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(VitalViewModel.class);

        finding();
        initial();
        onclick();
    }

    private void finding() {
        heartRhythm = (TextView)view.findViewById(R.id.heartRhythm);
        systolicLabel = (TextView)view.findViewById(R.id.systolicLabel);
        diastolicLabel =  (TextView)view.findViewById(R.id.diastolicLabel);
        rateLabel = (TextView)view.findViewById(R.id.rateLabel);
        textDateEntry=(TextView)view.findViewById(R.id.dateEntryText);
        Regular =(RadioButton)view.findViewById(R.id.hearth_rhythm_regular);
        Irregular = (RadioButton)view.findViewById(R.id.hearth_rhythm_irregular);
        notesLabel=(TextView)view.findViewById(R.id.notesLabel);

        title = (TextView)view.findViewById(R.id.txtCancel);
        txtSave = (TextView)view.findViewById(R.id.txtNext);

        // Also puts the backdate prompt into textDateEntry, which loadVitalElements may later
        // replace with the edited record's time.
        setLocalization();

    }

    private void initial() {
        for (int i = 0; i < arrSystolic.length; i++)
            arrSystolic[i] = "" + (i + 50);

        for (int i = 0; i < arrDiastolic.length; i++)
            arrDiastolic[i] = "" + (i + 40);

        for (int i = 0; i < arrRate.length; i++)
            arrRate[i] = "" + (i + 40);

        // Makes the date row tappable; the tap handler reads dateEntryText at tap time to seed the
        // date choice.
        handleDateEntry(view);


        systolicWheel = view.findViewById(R.id.systolic);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(requireContext(), arrSystolic);
        adapter.setItemResource(R.layout.wheel_text_item);
        adapter.setItemTextResource(butterknife.R.id.text);
        systolicWheel.setViewAdapter(adapter);
        // Default selections: systolic index 70 shows 120, diastolic index 40 shows 80 and rate
        // index 30 shows 70; loadVitalElements overrides them when editing.
        systolicWheel.setCurrentItem(70);

        diastolicWheel = view.findViewById(R.id.diastolic);
        ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(requireContext(), arrDiastolic);
        adapter2.setItemResource(R.layout.wheel_text_item);
        adapter2.setItemTextResource(butterknife.R.id.text);
        diastolicWheel.setViewAdapter(adapter2);
        diastolicWheel.setCurrentItem(40);

        rateWheel = view.findViewById(R.id.rate);
        ArrayWheelAdapter<String> adapter3 = new ArrayWheelAdapter<String>(requireContext(), arrRate);
        adapter3.setItemResource(R.layout.wheel_text_item);
        adapter3.setItemTextResource(butterknife.R.id.text);
        rateWheel.setViewAdapter(adapter3);
        rateWheel.setCurrentItem(30);


        title.setVisibility(View.VISIBLE);
        txtSave.setVisibility(View.VISIBLE);

        title.setText(engine.setLanguageValue("kBloodPressure"));
        txtSave.setText(engine.getLocalizedString("kSave", "Save"));


        // Runs after the defaults so an edited record overwrites them. A JSONException from
        // malformed data or a missing key is logged, and fields after that point keep their
        // defaults; vitalsList has already been assigned by then.
        try {
            JSONObject jsonObject = loadVital();
            if (jsonObject != null) {
                loadVitalElements(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onclick() {
        txtSave.setOnClickListener(view -> {
            saveBPData();
        });

        // Every update dismisses the loading indicator shown by saveBPData. In an
        // AssignedVitalDevicesActivity host the activity is reinitialised for blood pressure
        // whatever b is; elsewhere the form closes only when b is true, so a false result keeps
        // the entries on screen.
        viewModel.vitalDataUpdate.observe(getViewLifecycleOwner(), b -> {
            dismissLoading();
            if (requireActivity() instanceof AssignedVitalDevicesActivity) {
                ((AssignedVitalDevicesActivity) requireActivity()).reInitiateActivity(AssignedVitalDevicesActivity.VITAL.BP);
            } else if (b) {
                NavHostFragment.findNavController(requireParentFragment()).navigateUp();
            }
        });
    }

    private void saveBPData() {
        showLoading(engine.getLocalizedString("kSaving", "Saving..."));

        // Converts each wheel index back to a value with the array offsets, e.g. systolic index 80
        // gives "130".
        String systolic = "" + (systolicWheel.getCurrentItem() + 50);
        String diastolic = "" + (diastolicWheel.getCurrentItem() + 40);
        String rate = "" + (rateWheel.getCurrentItem() + 40);
        String notes = ((EditText) view.findViewById(R.id.notes)).getText().toString().replace("\n", " ");

        // Rhythm is coded "0" for regular and "1" otherwise, the same coding loadVitalElements
        // reads from key RH.
        String rhythm = ((RadioButton) view.findViewById(R.id.hearth_rhythm_regular)).isChecked() ? "0" : "1";

        // The reading is filed under the logged-in user's id, unless a dependent with a token is
        // selected, in which case that token is used.
        userId = engine.user_iD;
        if (engine.currentDependentData != null && engine.currentDependentData.getToken() != null) {
            userId = engine.currentDependentData.getToken();
        }

        vitalsList.setUserID(userId);
        vitalsList.setVitalTypeID(1);
        try {
            // The label is parsed back with the same format and English locale that
            // handleDateEntry writes with, and stored as epoch milliseconds in a string. If the
            // text does not parse in that format, the current time is stored instead.
            SimpleDateFormat sdf = new SimpleDateFormat(engine.clinicDateAndTimeFormat, Locale.ENGLISH);
            Calendar c = Calendar.getInstance();
            c.setTime(Objects.requireNonNull(sdf.parse(textDateEntry.getText().toString())));
            vitalsList.setVitalDate("" + c.getTimeInMillis());
        } catch (ParseException e) {
            Date date = new Date();
            vitalsList.setVitalDate("" + date.getTime());
        }

        vitalsList.setBloodPressureVitalData(
                systolic,
                diastolic,
                rate,
                notes,
                rhythm,
                Engine.getInstance().user_firstName + " " + Engine.getInstance().user_lastName);
        viewModel.addVitalData(vitalsList);
    }

    private void setLocalization(){
        heartRhythm.setText(engine.getLocalizedString("kHeartRhythm", "Heart Rhythm"));
        systolicLabel.setText(engine.getLocalizedString("kSystolicPlot", "Systolic"));
        diastolicLabel.setText(engine.getLocalizedString("kDystolicPlot", "Diastolic"));
        Regular.setText(engine.getLocalizedString("kRegular", "Regular"));
        Irregular.setText(engine.getLocalizedString("kIrregular", "Irregular"));
        rateLabel.setText(engine.getLocalizedString("kTextRate", "Rate"));
        textDateEntry.setText(engine.getLocalizedString("kTapToBackdateEntry","Tap Here to backdate entry"));
        notesLabel.setText(engine.getLocalizedString("kTextNotes","Notes"));
    }

    @Override
    protected void handleDateEntry(Calendar selectedDate) {
        super.handleDateEntry(selectedDate);
        try {
            textDateEntry.setText(new SimpleDateFormat(engine.clinicDateAndTimeFormat, Locale.ENGLISH).format(selectedDate.getTime()));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void permission(String permission) {

    }

    /**
     * Edit mode is signalled by a "vitalEdit" intent extra holding a Gson-serialised VitalsList
     * whose vitalData is itself a JSON string. Before parsing, each literal two-backslash-n
     * sequence becomes a newline, and every remaining backslash becomes an apostrophe. Without the
     * extra, a new empty VitalsList is created and null is returned, so initial() skips
     * prefilling.
     */
    protected JSONObject loadVital() throws JSONException {
        String vitalsEdit = null;
        JSONObject jsonObject = null;
        if (requireActivity().getIntent().hasExtra("vitalEdit")) {
            vitalsEdit = requireActivity().getIntent().getStringExtra("vitalEdit");
            vitalsList = new Gson().fromJson(vitalsEdit, VitalListModel.VitalsList.class);
            vitalsEdit = vitalsList.getVitalData().replace("\\\\n", "\n");
            vitalsEdit = vitalsEdit.replace("\\", "'");
            jsonObject = new JSONObject(vitalsEdit);
        } else {
            vitalsList = new VitalListModel.VitalsList();
        }
        return jsonObject;
    }



    /**
     * Reads keys N, S, D, R and RH, and a missing key throws JSONException. N is URL-decoded as
     * UTF-8, so '+' becomes a space. S, D and R must be integer strings, and the wheel position is
     * the value minus the array offset, e.g. S "130" selects systolic index 80.
     */
    public void loadVitalElements(JSONObject jsonObject) throws JSONException {

       String notesVite = jsonObject.getString("N");

        try {
            notesVite = URLDecoder.decode(notesVite, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ((EditText) view.findViewById(R.id.notes)).setText(notesVite);

        systolicWheel.setCurrentItem(Integer.parseInt(jsonObject.getString("S")) - 50);
        diastolicWheel.setCurrentItem(Integer.parseInt(jsonObject.getString("D")) - 40);
        rateWheel.setCurrentItem(Integer.parseInt(jsonObject.getString("R")) - 40);

        // vitalDate holds epoch milliseconds as written by saveBPData.
        textDateEntry.setText(new SimpleDateFormat(engine.clinicDateAndTimeFormat, Locale.ENGLISH).format(new Timestamp(Long.parseLong(vitalsList.getVitalDate()))));

        // "0" selects regular; any other value selects irregular.
        if (jsonObject.getString("RH").equals("0"))
            ((SegmentedRadioGroup) view.findViewById(R.id.segment_text)).check(R.id.hearth_rhythm_regular);
        else
            ((SegmentedRadioGroup) view.findViewById(R.id.segment_text)).check(R.id.hearth_rhythm_irregular);

    }
}
