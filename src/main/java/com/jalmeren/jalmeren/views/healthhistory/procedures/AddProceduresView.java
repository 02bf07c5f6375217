/*
 * Lays out and labels a procedure form. Tapping the date field opens the inherited date picker at
 * the field's current value, and the picked day is written back as text in one shared pattern.
 * fetchVital fills the fields from a stored record's JSON, and setAllElementsAsNotEditable turns
 * the same form into a read-only view.
 */
package com.jalmeren.jalmeren.views.healthhistory.procedures;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form of a procedure record (vital type 11): condition, procedure, date (picked, "yyyy-MM-dd"),
 * physician, hospital, length of stay and notes.
 */
public class AddProceduresView extends BaseNewView {
    /**
     * The fields map one-to-one to JSON keys in fetchVital; lenght holds "lengthOfStay" and notes
     * holds "N".
     */
    protected EditText condition, procedure, date, physician, hospital, lenght, notes;
    protected VitalListModel.VitalsList vitalsList;

    /**
     * The picker listener parses this pattern and handleDateEntry writes it, so the two always
     * round-trip.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.procedure_form);
        condition = findViewById(R.id.condition);
        procedure = findViewById(R.id.procedure);
        date = findViewById(R.id.date);
        physician = findViewById(R.id.physician);
        hospital = findViewById(R.id.hospital);
        lenght = findViewById(R.id.lenght);
        notes = findViewById(R.id.notes);

        Engine engine = Engine.getInstance();
        ((TextView) findViewById(R.id.conditionLabel)).setText(engine.getLocalizedString("kCondition", "Condition"));
        ((TextView) findViewById(R.id.procedureLabel)).setText(engine.getLocalizedString("kProcedure", "Procedure"));
        ((TextView) findViewById(R.id.dateLabel)).setText(engine.getLocalizedString("kDate", "Date"));
        ((TextView) findViewById(R.id.physicianLabel)).setText(engine.getLocalizedString("kPhysician", "Physician"));
        ((TextView) findViewById(R.id.hospitalLabel)).setText(engine.getLocalizedString("kHospital", "Hospital"));
        ((TextView) findViewById(R.id.lengthLabel)).setText(engine.getLocalizedString("kLengthOfStay", "Length of stay (days)"));
        ((TextView) findViewById(R.id.notesLabel)).setText(engine.getLocalizedString("kTextNotes", "Notes"));

        // The picker opens at the field's date, or at now when the field is empty.
        date.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            try {
                // Text that does not parse is ignored, so the calendar stays at now instead of
                // failing.
                if (!TextUtils.isEmpty(date.getText()))
                    calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date.getText().toString()));
            } catch (ParseException ignored) {
            }
            dateEntry(true, calendar, engine.getLocalizedString("kDate", "Date"));
        });
    }

    /**
     * Called back with the picked day, which is written in DATE_PATTERN so the next tap can parse
     * it again.
     */
    @Override
    protected void handleDateEntry(Calendar calendar) {
        date.setText(new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(calendar.getTime()));
    }

    /**
     * Fills the form from a stored record.
     */
    protected void fetchVital(VitalListModel.VitalsList vital) {
        // A missing record or missing data leaves the form empty.
        if (vital == null || vital.getVitalData() == null)
            return;
        try {
            // The stored data keeps a newline as a literal backslash-backslash-n and a quote as a
            // backslash. The newline pairs are restored first, and each remaining backslash then
            // becomes a double quote, giving parseable JSON.
            JSONObject json = new JSONObject(vital.getVitalData().replace("\\\\n", "\n").replace("\\", "\""));
            condition.setText(json.optString("condition"));
            procedure.setText(json.optString("procedure"));
            date.setText(json.optString("date"));
            physician.setText(json.optString("physician"));
            hospital.setText(json.optString("hospital"));
            lenght.setText(json.optString("lengthOfStay"));
            // Notes get one more pass that turns any literal backslash-n left after the first
            // unescape into a newline.
            notes.setText(json.optString("N").replace("\\n", "\n"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Read-only view of a record: no field can be changed and the save button is hidden.
     */
    protected void setAllElementsAsNotEditable() {
        // Turning off both enabled and focus keeps the keyboard from opening on a tap.
        for (EditText field : new EditText[]{condition, procedure, date, physician, hospital, lenght, notes}) {
            field.setEnabled(false);
            field.setFocusable(false);
        }
        // Without removing the listener, tapping the disabled date field could still open the
        // picker.
        date.setOnClickListener(null);
        // The save button comes from the base screen and may be absent.
        if (txtNext != null)
            txtNext.setVisibility(View.GONE);
    }
}
