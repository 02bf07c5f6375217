/*
 * Fills the family history form: it sets the localized labels and opens date pickers on the birth
 * and death fields. It then hands the title and six fields to showRecord, in the same order as the
 * keys given to the base constructor. putValues maps the collected values and notes onto
 * setFamilyHistoryData, which takes them in an order of its own.
 */
package com.jalmeren.jalmeren.activities.healthhistory.familyhistory;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.healthhistory.AddVitalRecordActivity;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Form of a family history record (vital type 12): condition, relative, relationship, dates of birth
and death, region of origin and notes. The "vitalEdit" extra makes it an update, "show" read-only.
 */
public class AddFamilyHistoryActivity extends AddVitalRecordActivity {

    public AddFamilyHistoryActivity() {
        // Type 12 and six field keys, listed in the same order as the fields passed to showRecord
        // below.
        super(12, "condition", "relativeName", "relationship", "dateOfBirth", "dateOfDeath", "regionOfOrigin");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate, so the findViewById calls below look up this
        // form's fields.
        setContentView(R.layout.family_history_form);
        Engine engine = Engine.getInstance();
        EditText dateOfBirth = findViewById(R.id.dateOfBirth);
        EditText dateOfDeath = findViewById(R.id.dateOfDeath);
        ((TextView) findViewById(R.id.conditionLabel)).setText(engine.getLocalizedString("kCondition", "Condition"));
        ((TextView) findViewById(R.id.relativeNameLabel)).setText(engine.getLocalizedString("kRelativeName", "Relative"));
        ((TextView) findViewById(R.id.relationshipLabel)).setText(engine.getLocalizedString("kRelationship", "Relationship"));
        ((TextView) findViewById(R.id.dateOfBirthLabel)).setText(engine.getLocalizedString("kDateOfBirth", "Date of birth"));
        ((TextView) findViewById(R.id.dateOfDeathLabel)).setText(engine.getLocalizedString("kDateOfDeath", "Date of death"));
        ((TextView) findViewById(R.id.regionOfOriginLabel)).setText(engine.getLocalizedString("kRegionOfOrigin", "Region of origin"));
        // A tap on either date field opens pickDate for that field.
        dateOfBirth.setOnClickListener(v -> pickDate(dateOfBirth));
        dateOfDeath.setOnClickListener(v -> pickDate(dateOfDeath));
        showRecord(engine.getLocalizedString("kFamilyHistory", "Family History"), findViewById(R.id.condition),
                findViewById(R.id.relativeName), findViewById(R.id.relationship), dateOfBirth, dateOfDeath, findViewById(R.id.regionOfOrigin));
    }

    @Override
    protected void putValues(VitalListModel.VitalsList vital, String[] values, String notes) {
        // With values in constructor order, the call passes condition, relative name, notes,
        // relationship, date of death (4), region of origin (5), then date of birth (3).
        vital.setFamilyHistoryData(values[0], values[1], notes, values[2], values[4], values[5], values[3]);
    }
}
