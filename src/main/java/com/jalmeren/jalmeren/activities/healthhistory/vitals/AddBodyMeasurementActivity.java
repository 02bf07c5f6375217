package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddVitalFormView;
import com.jalmeren.jalmeren.views.phr.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONObject;

/**
 * Screen for adding body measurements (vital type 19), or editing the entry in the "vitalEdit" extra.
 * Lengths are typed in the user's unit system (cm or in) and stored in centimetres, as the PHR screens store them.
 */
public class AddBodyMeasurementActivity extends AddVitalFormView {

    /**
     * Fields and their vital data keys: chest "C", waist "W", hips "H", arm "A", thigh "T", calf "CA".
     */
    private static final int[] FIELDS = {R.id.chest, R.id.waist, R.id.hips, R.id.arm, R.id.thigh, R.id.calf};
    private static final int[] LABELS = {R.id.chestLabel, R.id.waistLabel, R.id.hipsLabel, R.id.armLabel, R.id.thighLabel, R.id.calfLabel};
    private static final String[] KEYS = {"C", "W", "H", "A", "T", "CA"};
    private static final String[][] NAMES = {{"kChest", "Chest"}, {"kWaist", "Waist"}, {"kHips", "Hips"}, {"kArm", "Arm"}, {"kThigh", "Thigh"}, {"kCalf", "Calf"}};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.body_measurement_form);
        Engine engine = Engine.getInstance();
        String unit = isMetric() ? " (cm)" : " (in)";
        for (int i = 0; i < LABELS.length; i++)
            ((TextView) findViewById(LABELS[i])).setText(engine.getLocalizedString(NAMES[i][0], NAMES[i][1]) + unit);
        ((TextView) findViewById(R.id.notesLabel)).setText(engine.getLocalizedString("kTextNotes", "Notes"));
        ((TextView) findViewById(R.id.dateEntryText)).setText(engine.getLocalizedString("kTapToBackdateEntry", "Tap Here to backdate entry"));
        showReading(engine.getLocalizedString("kBodyMeasurement", "Body Measurement"));
    }

    @Override
    protected void showValues(JSONObject json) {
        for (int i = 0; i < FIELDS.length; i++) {
            // Stored centimetres, back in inches unless ms is "1" (as the PHR list shows them).
            String value = json.optString(KEYS[i]);
            ((EditText) findViewById(FIELDS[i])).setText(value.isEmpty() || "1".equals(Engine.getInstance().ms) ? value : Utils.INSTANCE.cmToInch(value));
        }
    }

    @Override
    protected boolean putValues(VitalListModel.VitalsList vital, String notes) {
        String[] values = new String[FIELDS.length];
        boolean any = false;
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = ((EditText) findViewById(FIELDS[i])).getText().toString().trim();
            any |= !values[i].isEmpty();
            // As PhrVitalsViewModel.getRequiredValue (inchesToCm), out of reach of this screen: unless ms is "1"
            // the value is inches, stored as centimetres rounded half up to one decimal.
            if (!values[i].isEmpty() && !"1".equals(Engine.getInstance().ms)) {
                try {
                    values[i] = String.valueOf(new BigDecimal(String.valueOf(2.54 * Double.parseDouble(values[i]))).setScale(1, RoundingMode.HALF_UP).doubleValue());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, Engine.getInstance().getLocalizedString("kEnterCorrectValue", "Please enter a correct value"), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        if (!any) {
            Toast.makeText(this, Engine.getInstance().getLocalizedString("kEnterCorrectValue", "Please enter a correct value"), Toast.LENGTH_SHORT).show();
            return false;
        }
        vital.setVitalTypeID(19);
        vital.setBodyMeasurement(values[0], values[1], values[2], values[3], values[4], values[5], notes, user.getEmail());
        return true;
    }
}
