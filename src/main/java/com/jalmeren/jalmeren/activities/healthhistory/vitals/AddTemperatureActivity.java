/*
 * Takes a single temperature with notes and an entry date, shown and entered in the user's
 * measuring system. showValues converts a stored value when its unit differs from the current
 * system. putValues stores the typed text with a unit flag for the current system, so each entry
 * records its own unit.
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

import java.util.Locale;

import org.json.JSONObject;

/**
 * Screen for adding a temperature (vital type 14), or editing the one in the "vitalEdit" extra.
 * The value is entered in the user's measuring system; "U" is "1" for Fahrenheit, "0" for Celsius.
 */
public class AddTemperatureActivity extends AddVitalFormView {

    /**
     * Celsius when the user's measuring system (Engine.ms) is "1", Fahrenheit otherwise.
     */
    private boolean celsius() {
        // An empty or missing ms counts as Fahrenheit.
        return !TextUtils.isEmpty(Engine.getInstance().ms) && Engine.getInstance().ms.equals("1");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temperature_form);
        Engine engine = Engine.getInstance();
        ((TextView) findViewById(R.id.temperatureLabel)).setText(engine.getLocalizedString("kTemperature", "Temperature"));
        ((TextView) findViewById(R.id.measuringSystem)).setText(celsius() ? R.string.celsius_symbol : R.string.fahrenheit_symbol);
        ((TextView) findViewById(R.id.notesLabel)).setText(engine.getLocalizedString("kTextNotes", "Notes"));
        ((TextView) findViewById(R.id.dateEntryText)).setText(engine.getLocalizedString("kTapToBackdateEntry", "Tap Here to backdate entry"));
        showReading(engine.getLocalizedString("kTemperature", "Temperature"));
    }

    /**
     * One decimal with Locale.US keeps a dot as the separator, which Float.parseFloat in putValues
     * accepts.
     */
    @Override
    protected void showValues(JSONObject json) {
        // "U" "1" marks a Fahrenheit value, anything else Celsius.
        float value = Float.parseFloat(json.optString("T", "0"));
        // A value is converted only when its stored unit differs from the shown one. 98.6 stored
        // as Fahrenheit shows 37.0 to a Celsius user, and 37 stored as Celsius shows 98.6 to a
        // Fahrenheit user.
        boolean storedF = "1".equals(json.optString("U"));
        if (celsius() && storedF)
            value = (value - 32f) * 5f / 9f;
        else if (!celsius() && !storedF)
            value = value * 9f / 5f + 32f;
        ((EditText) findViewById(R.id.temperature)).setText(String.format(Locale.US, "%.1f", value));
    }

    @Override
    protected boolean putValues(VitalListModel.VitalsList vital, String notes) {
        // The trimmed text itself is stored, not the parsed float, so the user's own formatting is
        // kept.
        String temperature = ((EditText) findViewById(R.id.temperature)).getText().toString().trim();
        float value;
        try {
            value = Float.parseFloat(temperature);
        } catch (NumberFormatException e) {
            // Text that doesn't parse becomes 0, so the check below refuses it, just as it refuses
            // zero or a negative value.
            value = 0f;
        }
        if (value <= 0f) {
            Toast.makeText(this, Engine.getInstance().getLocalizedString("kEnterCorrectValue", "Please enter a correct value"), Toast.LENGTH_SHORT).show();
            return false;
        }
        vital.setVitalTypeID(14);
        // The unit flag follows the current system, "0" for Celsius and "1" for Fahrenheit,
        // matching what showValues reads.
        vital.setTemperatureData(temperature, celsius() ? "0" : "1", notes, user.getEmail());
        return true;
    }
}
