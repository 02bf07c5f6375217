/*
 * Lets the user enter or edit one blood-pressure reading on three number wheels, with a rhythm
 * choice, notes and an entry date, then sends it through ServiceHandler. onCreate first fills
 * vitalsList, from the "vitalEdit" extra when present, and copies its values onto the screen;
 * initial then wires the bar buttons. saveBloodPressure reads the widgets back, checks the notes
 * length, fills the same vitalsList and picks add or update by the Next button's label. Success
 * returns RESULT_OK and Cancel returns RESULT_CANCELED; touches and resumes feed Engine's
 * inactivity timer.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddBloodPressureView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding a blood-pressure reading (vital type 1), or editing the one passed as JSON in
 * the "vitalEdit" extra. The wheels hold offsets: systolic from 50, diastolic and rate from 40.
 */
public class AddBloodPressureActivity extends AddBloodPressureView {
    Context context;
    ServiceHandler serviceHandler;
    /**
     * Holds the reading being edited or a new one; loadVital sets it, and saveBloodPressure fills
     * and sends this same object.
     */
    VitalListModel.VitalsList vitalsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDateEntry();
        context = this;
        serviceHandler = new ServiceHandler(context);
        ((RadioButton) findViewById(R.id.hearth_rhythm_regular)).setChecked(true);
        // The included toolbar is hidden only when the layout contains it, since findViewById
        // returns null otherwise.
        View toolbar = findViewById(R.id.include_toolBar);
        if (toolbar != null)
            toolbar.setVisibility(View.GONE);
        try {
            // A JSON problem in the edit data is only logged, so the screen still opens with
            // whatever values were set before the failure.
            JSONObject json = loadVital();
            if (json != null)
                loadVitalElements(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initial runs after loadVital but checks the extra itself, so the Save or Update label
        // depends only on whether "vitalEdit" was passed.
        initial();
    }

    private void initial() {
        title.setText(Engine.getInstance().getLocalizedString("kBloodPressure", "Blood Pressure"));
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        // saveBloodPressure later compares this label with the localized "Save" to choose between
        // add and update.
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? Engine.getInstance().getLocalizedString("kTextUpdate", "Update")
                : Engine.getInstance().getLocalizedString("kSave", "Save"));
        txtNext.setOnClickListener(v -> saveBloodPressure());
        txtCancel.setOnClickListener(v -> {
            // Cancel hands the incoming intent back unchanged with RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED, getIntent());
            finish();
        });
    }

    private JSONObject loadVital() throws JSONException {
        if (getIntent().hasExtra("vitalEdit")) {
            vitalsList = new Gson().fromJson(getIntent().getStringExtra("vitalEdit"), VitalListModel.VitalsList.class);
            // The stored vital data string is parsed as JSON after its escape sequences are
            // rewritten; loadVitalElements reads "N", "S", "D", "R" and "RH" from it.
            return new JSONObject(vitalsList.getVitalData().replace("\\\\n", "\n").replace("\\", "'"));
        }
        // With no edit extra a fresh VitalsList is used, and null tells onCreate to skip
        // loadVitalElements.
        vitalsList = new VitalListModel.VitalsList();
        return null;
    }

    /**
     * Copies a stored reading onto the widgets. Each value becomes a wheel index, and the stored
     * millisecond date becomes the same "EEE MMM dd yyyy hh:mm a" text that saveBloodPressure
     * parses back. A missing "S", "D" or "R" throws JSONException out to onCreate and leaves the
     * later fields unset.
     */
    private void loadVitalElements(JSONObject json) throws JSONException {
        String notes = json.optString("N");
        try {
            // Notes are stored URL-encoded; if decoding fails, the raw text is shown.
            notes = URLDecoder.decode(notes, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        ((EditText) findViewById(R.id.notes)).setText(notes);
        // The wheel index is the value minus the wheel's start: systolic 120 gives index 70, and
        // diastolic 80 gives index 40.
        systolicWheel.setCurrentItem(Integer.parseInt(json.getString("S")) - 50);
        diastolicWheel.setCurrentItem(Integer.parseInt(json.getString("D")) - 40);
        rateWheel.setCurrentItem(Integer.parseInt(json.getString("R")) - 40);
        // Only "1" selects irregular; any other or missing value selects regular.
        if ("1".equals(json.optString("RH")))
            ((RadioButton) findViewById(R.id.hearth_rhythm_irregular)).setChecked(true);
        else
            ((RadioButton) findViewById(R.id.hearth_rhythm_regular)).setChecked(true);
        ((TextView) findViewById(R.id.dateEntryText)).setText(new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault())
                .format(new Timestamp(Long.parseLong(vitalsList.getVitalDate()))));
    }

    private void saveBloodPressure() {
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        // This reverses the offsets used when loading: systolic index 70 saves "120", and
        // diastolic index 40 saves "80".
        String systolic = "" + (systolicWheel.getCurrentItem() + 50);
        String diastolic = "" + (diastolicWheel.getCurrentItem() + 40);
        String rate = "" + (rateWheel.getCurrentItem() + 40);
        // Line breaks become spaces before the length check, so each one counts as one character.
        String notes = ((EditText) findViewById(R.id.notes)).getText().toString().replace("\n", " ");
        // "0" regular, "1" irregular.
        String rhythm = ((RadioButton) findViewById(R.id.hearth_rhythm_regular)).isChecked() ? "0" : "1";

        // Over 210 characters nothing is sent. The alert shows the actual length in place of %d
        // and is removed after 3000 ms, and the loading indicator is dismissed before returning.
        if (notes.length() > 210) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", "" + notes.length()))
                    .create();
            dialog.show();
            timerDelayRemoveDialog(3000L, dialog);
            dismissLoading();
            return;
        }

        // When a dependent with a token is selected, the token replaces the user id, so the
        // reading is saved for that dependent.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        vitalsList.setUserID(user.getUserId());
        // 1 is the blood-pressure vital type.
        vitalsList.setVitalTypeID(1);
        try {
            // This is the same pattern loadVitalElements writes, so an unchanged edit date
            // round-trips to the minute.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault());
            Calendar c = Calendar.getInstance();
            c.setTime(Objects.requireNonNull(sdf.parse(((TextView) findViewById(R.id.dateEntryText)).getText().toString())));
            vitalsList.setVitalDate("" + c.getTimeInMillis());
        } catch (ParseException e) {
            // The backdate prompt is still shown: the reading is taken now.
            vitalsList.setVitalDate("" + System.currentTimeMillis());
        }
        // Packs the wheel values, notes, rhythm flag and the user's email into the reading's vital
        // data.
        vitalsList.setBloodPressureVitalData(systolic, diastolic, rate, notes, rhythm, user.getEmail());

        DataListener done = new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                setResult(RESULT_OK, new Intent());
                finish();
            }

            // On failure the screen stays open with its values, so the user can try again.
            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        };
        // The comparison ignores case; a "Save" label adds a new reading, and any other label
        // updates the entry from the extra.
        if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save")))
            serviceHandler.addVitalList(vitalsList, done);
        else
            serviceHandler.updateVitalList(vitalsList, done);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts Engine's inactivity timer before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // Only when a security PIN is set: if the timer ran out while the screen was away,
        // Engine's start dialog is shown at once.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }
}
