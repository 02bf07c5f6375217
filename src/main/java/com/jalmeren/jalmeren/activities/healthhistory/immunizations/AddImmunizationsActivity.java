package com.jalmeren.jalmeren.activities.healthhistory.immunizations;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
 * Form of an immunization record (vital type 10): the immunization, its sequence number, date and notes. The
"vitalEdit" extra (record as JSON) makes it an update, "show" read-only, "title" sets the title.
 */
public class AddImmunizationsActivity extends BaseNewView {
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    Context context;
    ServiceHandler serviceHandler;
    VitalListModel.VitalsList vitalsList;
    EditText immunizationType, sequenceNumber, date, notes;
    /**
     * The date field being picked.
     */
    private EditText dateField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.immunization_form);
        context = this;
        serviceHandler = new ServiceHandler(context);
        Engine engine = Engine.getInstance();
        immunizationType = findViewById(R.id.immunizationType);
        sequenceNumber = findViewById(R.id.sequenceNumber);
        date = findViewById(R.id.date);
        notes = findViewById(R.id.notes);
        ((TextView) findViewById(R.id.typeLabel)).setText(engine.getLocalizedString("kImmunization", "Immunization"));
        ((TextView) findViewById(R.id.sequenceLabel)).setText(engine.getLocalizedString("kSequenceNumber", "Sequence number"));
        ((TextView) findViewById(R.id.dateLabel)).setText(engine.getLocalizedString("kDate", "Date"));
        ((TextView) findViewById(R.id.notesLabel)).setText(engine.getLocalizedString("kTextNotes", "Notes"));
        date.setOnClickListener(v -> pickDate(date));

        title.setText(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : engine.getLocalizedString("kNewImmunization", "New Immunization"));
        if (getIntent().hasExtra("vitalEdit")) {
            vitalsList = new Gson().fromJson(getIntent().getStringExtra("vitalEdit"), VitalListModel.VitalsList.class);
            fill(vitalsList);
        } else {
            vitalsList = new VitalListModel.VitalsList();
        }

        if (getIntent().hasExtra("show")) {
            // Read-only view of a record.
            for (EditText field : new EditText[]{immunizationType, sequenceNumber, date, notes}) {
                field.setEnabled(false);
                field.setOnClickListener(null);
            }
            return;
        }
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(engine.getLocalizedString("kCancel", "Cancel"));
        txtCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED, getIntent());
            finish();
        });
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? engine.getLocalizedString("kTextUpdate", "Update") : engine.getLocalizedString("kSave", "Save"));
        txtNext.setOnClickListener(v -> save());
    }

    private void pickDate(EditText field) {
        dateField = field;
        Calendar calendar = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(field.getText()))
                calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(field.getText().toString()));
        } catch (ParseException ignored) {
        }
        dateEntry(true, calendar, Engine.getInstance().getLocalizedString("kDate", "Date"));
    }

    @Override
    protected void handleDateEntry(Calendar calendar) {
        if (dateField != null)
            dateField.setText(new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(calendar.getTime()));
    }

    private void fill(VitalListModel.VitalsList vital) {
        if (vital.getVitalData() == null)
            return;
        try {
            JSONObject json = new JSONObject(vital.getVitalData().replace("\\\\n", "\n").replace("\\", "\""));
            immunizationType.setText(json.optString("type"));
            sequenceNumber.setText(json.optString("sequenceNumber"));
            date.setText(json.optString("date"));
            notes.setText(json.optString("N").replace("\\n", "\n"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void save() {
        String immunizationTypeValue = immunizationType.getText().toString().trim();
        String sequenceNumberValue = sequenceNumber.getText().toString().trim();
        String dateValue = date.getText().toString().trim();
        String notesValue = notes.getText().toString().trim().replace("\n", "\\\\n");
        if (TextUtils.isEmpty(immunizationTypeValue)) {
            alert(Engine.getInstance().getLocalizedString("kRequiredField", "Please fill in the required fields."));
            return;
        }
        if (notesValue.length() > 210) {
            alert(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", "" + notesValue.length()));
            return;
        }
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        vitalsList.setUserID(user.getUserId());
        vitalsList.setVitalTypeID(10);
        if (TextUtils.isEmpty(vitalsList.getVitalDate()))
            vitalsList.setVitalDate("" + System.currentTimeMillis());
        vitalsList.setImmunizationData(immunizationTypeValue, sequenceNumberValue, notesValue, dateValue);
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
        timerDelayRemoveDialog(3000L, dialog);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
