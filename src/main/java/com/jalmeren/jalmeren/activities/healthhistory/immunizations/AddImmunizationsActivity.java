/*
 * Fills the immunization form: it sets the localized labels and opens a date picker on the date
 * field. It then passes the title and three fields to showRecord, in the same order as the keys
 * given to the base constructor. putValues maps the values and notes onto setImmunizationData.
 */
package com.jalmeren.jalmeren.activities.healthhistory.immunizations;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.healthhistory.AddVitalRecordActivity;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Form of an immunization record (vital type 10): the immunization, its sequence number, date and notes. The
"vitalEdit" extra (record as JSON) makes it an update, "show" read-only, "title" sets the title.
 */
public class AddImmunizationsActivity extends AddVitalRecordActivity {

    public AddImmunizationsActivity() {
        // Type 10 and three field keys, listed in the same order as the fields passed to
        // showRecord.
        super(10, "type", "sequenceNumber", "date");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.immunization_form);
        Engine engine = Engine.getInstance();
        EditText date = findViewById(R.id.date);
        ((TextView) findViewById(R.id.typeLabel)).setText(engine.getLocalizedString("kImmunization", "Immunization"));
        ((TextView) findViewById(R.id.sequenceLabel)).setText(engine.getLocalizedString("kSequenceNumber", "Sequence number"));
        ((TextView) findViewById(R.id.dateLabel)).setText(engine.getLocalizedString("kDate", "Date"));
        // A tap on the date field opens pickDate for it.
        date.setOnClickListener(v -> pickDate(date));
        showRecord(engine.getLocalizedString("kNewImmunization", "New Immunization"), findViewById(R.id.immunizationType),
                findViewById(R.id.sequenceNumber), date);
    }

    @Override
    protected void putValues(VitalListModel.VitalsList vital, String[] values, String notes) {
        // With values in constructor order: immunization, sequence number, notes, then date.
        vital.setImmunizationData(values[0], values[1], notes, values[2]);
    }
}
