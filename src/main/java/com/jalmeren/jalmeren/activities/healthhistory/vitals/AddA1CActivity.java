/*
 * Fills the A1C form's labels and hands the title to showReading. showValues copies "A" from a
 * stored record into the field, and putValues checks and stores the entered percentage with type
 * 16.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddVitalFormView;

import org.json.JSONObject;

/**
 * Screen for adding an A1C reading (vital type 16, "A" in percent), or editing the one in the "vitalEdit" extra.
 */
public class AddA1CActivity extends AddVitalFormView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1c_form);
        Engine engine = Engine.getInstance();
        ((TextView) findViewById(R.id.a1cLabel)).setText(engine.getLocalizedString("kA1C", "A1C") + " (%)");
        ((TextView) findViewById(R.id.notesLabel)).setText(engine.getLocalizedString("kTextNotes", "Notes"));
        ((TextView) findViewById(R.id.dateEntryText)).setText(engine.getLocalizedString("kTapToBackdateEntry", "Tap Here to backdate entry"));
        showReading(engine.getLocalizedString("kA1C", "A1C"));
    }

    /**
     * Fills the field from the record's JSON; a record without "A" leaves it empty.
     */
    @Override
    protected void showValues(JSONObject json) {
        ((EditText) findViewById(R.id.a1cValue)).setText(json.optString("A"));
    }

    @Override
    protected boolean putValues(VitalListModel.VitalsList vital, String notes) {
        String value = ((EditText) findViewById(R.id.a1cValue)).getText().toString().trim();
        // Only the exact texts "", "0" and "0.0" are rejected; "00" or "0.00" pass.
        if (TextUtils.isEmpty(value) || value.equals("0") || value.equals("0.0")) {
            Toast.makeText(this, Engine.getInstance().getLocalizedString("kEnterCorrectValue", "Please enter a correct value"), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Returns false after the toast, before the record is touched. Only a valid value sets
        // type 16 and the data.
        vital.setVitalTypeID(16);
        vital.setA1CData(notes, value, user.getEmail());
        // True tells the base form the record is ready to send.
        return true;
    }
}
