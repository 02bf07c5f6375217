/*
 * Lets the user add or edit a pulse-oximeter vital with an SpO2 value, a pulse, a date and notes,
 * and sends it through ServiceHandler. onCreate sets the layout and binds the views. initial()
 * then prepares the date entry, builds vitalsList from the optional "vitalEdit" extra and fills
 * the form from its JSON, and initial1() wires the labels. addOximeter() copies the form into
 * vitalsList, checks the notes length and the SpO2 range of 50 to 100, then calls the add or
 * update service according to the label text.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddVitalsView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AddPulseOxiMeterActivity extends AddVitalsView {
    Context context;
    ServiceHandler serviceHandler;
    protected TextView sPO2Label, textDateEntry, notesLabel;
    EditText edtSPO2 ,edtPulse,etNotes;
    VitalListModel.VitalsList vitalsList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pulse_oxi_meter);
        // finding() must come before initial(), since loadVitalElements() writes into edtSPO2 and
        // edtPulse.
        finding();
        initial();
        onClick();
    }
    private void finding() {

        sPO2Label = findViewById(R.id.sPO2Label);
        textDateEntry = findViewById(R.id.dateEntryText);
        notesLabel = findViewById(R.id.notesLabel);
        etNotes = findViewById(R.id.notes);
        edtSPO2 = findViewById(R.id.edtSPO2);
        edtPulse = findViewById(R.id.edtPulse);
        // Only the keyboard type is set and no key listener is installed, so non-digit text can
        // still arrive; addOximeter() handles that case.
        edtSPO2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        edtPulse.setRawInputType(InputType.TYPE_CLASS_NUMBER);


    }
    private void initial() {
        context = this;
        serviceHandler = new ServiceHandler(context);
        handleDateEntry();
        // A JSONException is dropped without logging; a missing O, R or RH key stops the form fill
        // at that key.
        try {
            JSONObject json = loadVital();
            if (json != null) loadVitalElements(json);
        } catch (JSONException e) {
        }
        initial1();
    }
    private void initial1() {

        title.setText("Add PulseOximeter");
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? Engine.getInstance().getLocalizedString("kTextUpdate", "Update") : Engine.getInstance().getLocalizedString("kSave", "Save"));
        // This first check trims, so a field of only spaces is rejected here before any loading
        // indicator is shown.
        txtNext.setOnClickListener(v -> {
            String str_spo2 = edtSPO2.getText().toString().trim();
            if (!TextUtils.isEmpty(str_spo2)) {
                addOximeter();
            } else {
                Toast.makeText(context, "Please enter the SPO2 value ", Toast.LENGTH_SHORT).show();
            }
        });

        txtCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED, getIntent());
            finish();
        });
    }
    private void addOximeter() {
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        // Strips the unit suffixes, so "98%" becomes "98" and "72bpm" becomes "72". Surrounding
        // spaces are trimmed; any other non-digit, such as a decimal point, is read as 0 below.
        String str_spo =   "" + edtSPO2.getText().toString().replace("%","").trim();
        // The pulse is not trimmed and is sent as typed minus "bpm"; it is neither required nor
        // range-checked.
        String str_pulse =   "" + edtPulse.getText().toString().replace("bpm","");
        int int_spo;
        // An empty SpO2 becomes 0, and unparsable text such as "98.5" also becomes 0, so both fail
        // the 50 to 100 range check below.
        try {
            int_spo = Integer.parseInt(!TextUtils.isEmpty(str_spo) ? str_spo : "0");
        } catch (NumberFormatException e) {
            int_spo = 0;
        }

        EditText notes = findViewById(R.id.notes);
        String str_notes = notes.getText().toString().replace("\n", " ");

        // A selected dependent's token is written into the inherited user object, so the record is
        // posted under the dependent and user keeps that id afterwards.
        if (Engine.getInstance().currentDependentData != null) {
            if (Engine.getInstance().currentDependentData.getToken() != null)
                user.setUserId(Engine.getInstance().currentDependentData.getToken());
        }
        vitalsList.setUserID(user.getUserId());
        vitalsList.setVitalTypeID(13);

        // Parsed in the device locale, the same one used to display the date. If parsing fails,
        // the current time is sent rather than an empty date.
        try {
            SimpleDateFormat displaySdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(Objects.requireNonNull(displaySdf.parse(((TextView) findViewById(R.id.dateEntryText)).getText().toString())));
            vitalsList.setVitalDate(calendar.getTimeInMillis() + "");
        } catch (ParseException e) {
            Date date = new Date();
            vitalsList.setVitalDate(date.getTime() + "");
        }

        // The record is filled before validation, so a rejected attempt leaves these values in
        // vitalsList until the next one overwrites them; the segment_text selection is not read
        // here.
        vitalsList.setPulseOxiMeterVitalData(str_spo, str_notes, user.getEmail(), str_pulse, "");
        // Checks run in this order: notes over 210 characters, an empty SpO2 field, then the
        // range. 50 and 100 both pass, while 49 or 101 shows "Please enter the correct value."
        if (str_notes.length() > 210) {
            dismissLoading();
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", str_notes.length() + ""))
                    .create();
            alertDialog.show();
            timerDelayRemoveDialog(3000, alertDialog);
            dismissLoading();
        } else if (TextUtils.isEmpty(edtSPO2.getText().toString())) {
            dismissLoading();
            Toast.makeText(context, "Please enter the SPO2 value ", Toast.LENGTH_SHORT).show();
        } else if (!((int_spo >= 50) && (int_spo <= 100))) {
            dismissLoading();
            Toast.makeText(context, "Please enter the correct value.", Toast.LENGTH_SHORT).show();
        } else {
            if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save"))) {
                addOxiMeterData(vitalsList);
            } else {
                updateData(vitalsList);
            }
        }

    }
    private void onClick() {

        ViewGroup contentView = findViewById(android.R.id.content);
        contentView.getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(() -> {
        });

    }
    /**
     * Returns the stored data as JSON for an edit, or null for a new entry, assigning vitalsList
     * in both cases. Before parsing, \\n becomes a newline and any other backslash becomes a
     * single quote.
     */
    protected JSONObject loadVital() throws JSONException {

        JSONObject json = null;
        Intent extras = getIntent();
        if (extras.hasExtra("vitalEdit")) {

            String timelineData = getIntent().getStringExtra("vitalEdit");

            vitalsList = new Gson().fromJson(timelineData, VitalListModel.VitalsList.class);
            json = new JSONObject(vitalsList.getVitalData().replace("\\\\n", "\n").replace("\\", "'"));
        } else {
            vitalsList = new VitalListModel.VitalsList();
        }
        return json;

    }
    /**
     * Notes come from key N after URL decoding, SpO2 from O, pulse from R, and the date from the
     * record's millisecond timestamp.
     */
    public void loadVitalElements(JSONObject json) throws JSONException {
        String decodeString = json.getString("N");

        try {
            decodeString = URLDecoder.decode(decodeString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        EditText notes = findViewById(R.id.notes);
        notes.setText(decodeString);
        edtSPO2.setText(json.getString("O"));

        edtPulse.setText(TextUtils.isEmpty(json.getString("R")) ? "" : json.getString("R"));
        TextView dateEntry = findViewById(R.id.dateEntryText);
        // Written in the device locale, as AddVitalsView writes a picked date, so both parse back alike.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault());
        dateEntry.setText(simpleDateFormat.format(new Timestamp(Long.parseLong(vitalsList.getVitalDate()))));
        // RH equal to "0" checks the regular option; any other value, including an empty one,
        // checks the irregular one.
        boolean heartRate =  json.getString("RH").equals("0") ? true : false;

        if(heartRate){
            SegmentedRadioGroup segment_text = findViewById(R.id.segment_text);
            segment_text.check(R.id.hearth_rhythm_regular);
        }else{
            SegmentedRadioGroup segment_text = findViewById(R.id.segment_text);
            segment_text.check(R.id.hearth_rhythm_irregular);
        }
    }
    /**
     * On success both service calls finish with RESULT_OK and an empty intent; on failure they
     * only hide the loading indicator, keeping the form open.
     */
    void updateData(VitalListModel.VitalsList model) {
        serviceHandler.updateVitalList(model, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }
    void addOxiMeterData(VitalListModel.VitalsList model) {
        serviceHandler.addVitalList(model, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Touches reach timeHandlingStart before any view handles them, so every tap on this screen
     * counts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * immediateStartDialog is called only when a security PIN code is set and timeOver is true.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(this);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(AddPulseOxiMeterActivity.this);
            else
                Engine.getInstance().timeOver = false;
        }
    }
}
