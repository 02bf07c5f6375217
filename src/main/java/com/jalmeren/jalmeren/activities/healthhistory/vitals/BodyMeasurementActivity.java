/*
 * Configures ChartedVitalsActivity for body measurements, with AddBodyMeasurementActivity as the
 * add screen and BodyMeasurementAdapter for the list.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.graphics.Color;
import android.widget.ListAdapter;

import com.jalmeren.jalmeren.adapters.healthhistory.vitals.BodyMeasurementAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

/**
 * Body measurements (vital type 19): chest, waist, hips, arm, thigh and calf as chart lines above the list.
 */
public class BodyMeasurementActivity extends ChartedVitalsActivity {

    public BodyMeasurementActivity() {
        // The three arrays are parallel: key i of the vital data is drawn under label i in colour
        // i, so they must keep the same length and order.
        super("19", "kBodyMeasurement", "Body Measurement", AddBodyMeasurementActivity.class,
                new String[]{"C", "W", "H", "A", "T", "CA"},
                new String[]{"Chest", "Waist", "Hips", "Arm", "Thigh", "Calf"},
                new int[]{Color.RED, Color.BLUE, Color.rgb(0, 128, 0), Color.rgb(255, 165, 0), Color.MAGENTA, Color.DKGRAY});
    }

    @Override
    protected ListAdapter listAdapter(List<VitalListModel.VitalsList> readings) {
        return new BodyMeasurementAdapter(this, R.layout.body_measurement_item, readings);
    }
}
