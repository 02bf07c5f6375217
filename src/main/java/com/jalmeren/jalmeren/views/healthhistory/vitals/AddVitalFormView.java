package com.jalmeren.jalmeren.views.healthhistory.vitals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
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
 * An older vital's add screen: a new reading, or the one in the "vitalEdit" extra to update, with its
 * notes and date. The screen lays out and labels its form, then calls showReading; it shows a stored
 * reading's values (showValues) and puts the entered ones into the reading (putValues).
 */
public class AddVitalFormView extends AddVitalsView {
    protected VitalListModel.VitalsList vitalsList;
    private ServiceHandler serviceHandler;

    /**
     * The date entry, the reading being edited (its values, notes and date) and the toolbar titled
     * with titleText.
     */
    protected void showReading(String titleText) {
        handleDateEntry();
        serviceHandler = new ServiceHandler(this);
        try {
            JSONObject json = loadVital();
            if (json != null) {
                showValues(json);
                ((EditText) findViewById(R.id.notes)).setText(decoded(json.optString("N")));
                showDate(vitalsList.getVitalDate());
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        initialToolbar(titleText);
    }

    /**
     * Shows the stored reading's values in the form.
     */
    protected void showValues(JSONObject json) throws JSONException {
    }

    /**
     * Puts the form's values, with these notes, into the reading (its type and data); false, once
     * the user is told why, when there is nothing valid to save.
     */
    protected boolean putValues(VitalListModel.VitalsList vital, String notes) {
        return false;
    }

    /**
     * The stored entry's data when editing ("vitalEdit" extra), or null for a new one; vitalsList
     * is set in both cases.
     */
    private JSONObject loadVital() throws JSONException {
        if (getIntent().hasExtra("vitalEdit")) {
            vitalsList = new Gson().fromJson(getIntent().getStringExtra("vitalEdit"), VitalListModel.VitalsList.class);
            return new JSONObject(vitalsList.getVitalData().replace("\\\\n", "\n").replace("\\", "'"));
        }
        vitalsList = new VitalListModel.VitalsList();
        return null;
    }

    private void initialToolbar(String titleText) {
        title.setText(titleText);
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? Engine.getInstance().getLocalizedString("kTextUpdate", "Update")
                : Engine.getInstance().getLocalizedString("kSave", "Save"));
        txtNext.setOnClickListener(v -> save());
        txtCancel.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED, getIntent());
            finish();
        });
    }

    private void showDate(String millis) {
        ((TextView) findViewById(R.id.dateEntryText)).setText(new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault())
                .format(new Timestamp(Long.parseLong(millis))));
    }

    /**
     * A selected dependant's token replaces the user id.
     */
    private String ownerId() {
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        return user.getUserId();
    }

    private void save() {
        String notes = ((EditText) findViewById(R.id.notes)).getText().toString().replace("\n", " ");
        if (!putValues(vitalsList, notes))
            return;
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        if (notesTooLong(notes))
            return;
        vitalsList.setUserID(ownerId());
        vitalsList.setVitalDate(pickedDate());
        send(vitalsList);
    }

    private void send(VitalListModel.VitalsList vital) {
        DataListener done = new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        };
        // Save versus update follows the button text set from the "vitalEdit" extra.
        if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save")))
            serviceHandler.addVitalList(vital, done);
        else
            serviceHandler.updateVitalList(vital, done);
    }

    /**
     * Notes over 210 characters are refused with a warning that closes itself after 3 s.
     */
    private boolean notesTooLong(String notes) {
        if (notes.length() <= 210)
            return false;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", "" + notes.length()))
                .create();
        dialog.show();
        timerDelayRemoveDialog(3000L, dialog);
        dismissLoading();
        return true;
    }

    /**
     * The picked date as epoch milliseconds; the backdate prompt (no date picked) gives now.
     */
    private String pickedDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault());
            Calendar c = Calendar.getInstance();
            c.setTime(Objects.requireNonNull(sdf.parse(((TextView) findViewById(R.id.dateEntryText)).getText().toString())));
            return "" + c.getTimeInMillis();
        } catch (ParseException e) {
            return "" + System.currentTimeMillis();
        }
    }

    private String decoded(String notes) {
        try {
            return URLDecoder.decode(notes, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return notes;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(this);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(this);
            else
                Engine.getInstance().timeOver = false;
        }
    }
}
