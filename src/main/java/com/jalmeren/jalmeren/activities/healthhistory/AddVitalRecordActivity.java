/*
 * Each subclass passes its vital type and data keys to the constructor, builds its layout, then
 * calls showRecord. showRecord sets context and serviceHandler, loads the record to edit with
 * fill, and wires the toolbar. Save reads the fields by index, checks them, fills the record
 * through putValues, and sends an add or an update. Fields and keys are matched by position, so
 * showRecord must receive the fields in the order of the keys. Save and the touch handler rely on
 * the context that showRecord sets.
 */
package com.jalmeren.jalmeren.activities.healthhistory;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form of an older health-record entry of one vital type: its text fields (the first one required)
 * and notes. The "vitalEdit" extra makes it an update, "show" read-only, "title" sets the title. Its
 * subclasses lay out and label the form, then call showRecord, and put the values into the record.
 */
public abstract class AddVitalRecordActivity extends BaseNewView {
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * The vital type id stored in every record this form saves.
     */
    private final int vitalType;
    /**
     * The vital data keys of the form's fields, in the order showRecord is given them.
     */
    private final String[] keys;
    Context context;
    ServiceHandler serviceHandler;
    VitalListModel.VitalsList vitalsList;
    EditText[] fields;
    EditText notes;
    /**
     * The date field being picked.
     */
    private EditText dateField;

    /**
     * Subclasses pass the type and the data keys; fill reads keys[i] for field i, so there must be
     * at least as many keys as fields.
     */
    protected AddVitalRecordActivity(int vitalType, String... keys) {
        this.vitalType = vitalType;
        this.keys = keys;
    }

    /**
     * Puts the fields' values (in the order of the keys) and the notes into the record's data.
     */
    protected abstract void putValues(VitalListModel.VitalsList vital, String[] values, String notes);

    /**
     * The form's fields, the record of the "vitalEdit" extra in them, the title (titleText unless
     * the "title" extra gives one) and the toolbar.
     */
    protected void showRecord(String titleText, EditText... fields) {
        context = this;
        serviceHandler = new ServiceHandler(context);
        Engine engine = Engine.getInstance();
        this.fields = fields;
        notes = findViewById(R.id.notes);
        ((TextView) findViewById(R.id.notesLabel)).setText(engine.getLocalizedString("kTextNotes", "Notes"));

        // A "title" extra, when present, replaces the subclass's title.
        title.setText(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : titleText);
        if (getIntent().hasExtra("vitalEdit")) {
            vitalsList = new Gson().fromJson(getIntent().getStringExtra("vitalEdit"), VitalListModel.VitalsList.class);
            fill(vitalsList);
        } else {
            vitalsList = new VitalListModel.VitalsList();
        }

        if (getIntent().hasExtra("show")) {
            // Read-only view of a record.
            for (EditText field : fields) {
                field.setEnabled(false);
                field.setOnClickListener(null);
            }
            notes.setEnabled(false);
            notes.setOnClickListener(null);
            // The read-only case returns before the toolbar is wired, so it shows neither Cancel
            // nor Save.
            return;
        }
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(engine.getLocalizedString("kCancel", "Cancel"));
        txtCancel.setOnClickListener(v -> {
            // Cancel returns the original intent with RESULT_CANCELED.
            setResult(RESULT_CANCELED, getIntent());
            finish();
        });
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? engine.getLocalizedString("kTextUpdate", "Update") : engine.getLocalizedString("kSave", "Save"));
        txtNext.setOnClickListener(v -> save());
    }

    /**
     * The field is remembered because handleDateEntry does not say which field the date is for.
     */
    protected void pickDate(EditText field) {
        dateField = field;
        Calendar calendar = Calendar.getInstance();
        try {
            // A blank or unparsable value leaves the calendar at the current date; a stored
            // yyyy-MM-dd value opens the picker on that day.
            if (!TextUtils.isEmpty(field.getText()))
                calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(field.getText().toString()));
        } catch (ParseException ignored) {
        }
        dateEntry(true, calendar, Engine.getInstance().getLocalizedString("kDate", "Date"));
    }

    @Override
    protected void handleDateEntry(Calendar calendar) {
        // The picked date is written back in the same yyyy-MM-dd pattern that pickDate parses.
        if (dateField != null)
            dateField.setText(new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(calendar.getTime()));
    }

    private void fill(VitalListModel.VitalsList vital) {
        if (vital.getVitalData() == null)
            return;
        try {
            // The double-backslash-n sequence is turned into a newline before every remaining
            // backslash becomes a quote; in the other order its backslashes would become quotes
            // first. For example, stored data {\N\:\hi\} becomes {"N":"hi"}.
            JSONObject json = new JSONObject(vital.getVitalData().replace("\\\\n", "\n").replace("\\", "\""));
            for (int i = 0; i < fields.length; i++)
                fields[i].setText(json.optString(keys[i]));
            // Escaped newlines in the notes are turned back into line breaks.
            notes.setText(json.optString("N").replace("\\n", "\n"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void save() {
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++)
            values[i] = fields[i].getText().toString().trim();
        // Each newline is stored as three characters, two backslashes and an n, and these count
        // toward the 210 limit. For example, "a", newline, "b" becomes five characters.
        String notesValue = notes.getText().toString().trim().replace("\n", "\\\\n");
        // Only the first field is required; the others may be empty.
        if (TextUtils.isEmpty(values[0])) {
            alert(Engine.getInstance().getLocalizedString("kRequiredField", "Please fill in the required fields."));
            return;
        }
        if (notesValue.length() > 210) {
            alert(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", "" + notesValue.length()));
            return;
        }
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        // When a dependent with a token is selected, the record is saved under that token instead
        // of the user's own id.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        vitalsList.setUserID(user.getUserId());
        vitalsList.setVitalTypeID(vitalType);
        // A record without a date gets the current time in milliseconds, as text.
        if (TextUtils.isEmpty(vitalsList.getVitalDate()))
            vitalsList.setVitalDate("" + System.currentTimeMillis());
        putValues(vitalsList, values, notesValue);
        DataListener done = new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(String message) {
                // On failure only the dialog is dismissed, so the form stays open with its values.
                dismissLoading();
            }
        };
        // The same extra that loaded the record also chooses between update and add.
        if (getIntent().hasExtra("vitalEdit"))
            serviceHandler.updateVitalList(vitalsList, done);
        else
            serviceHandler.addVitalList(vitalsList, done);
    }

    private void alert(String message) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(message)
                .create();
        dialog.show();
        // The alert is removed after 3000 ms and has no button to close it.
        timerDelayRemoveDialog(3000L, dialog);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch calls Engine's timeHandlingStart before the event goes on to normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
