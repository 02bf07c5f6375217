package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.os.Bundle;

import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddCholesterolView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding a cholesterol entry (vital type 9), or editing the one in the "vitalEdit" extra:
 * "H" HDL, "L" LDL, "G" triglycerides, "T" total (LDL + HDL + triglycerides / 5).
 */
public class AddCholesterolActivity extends AddCholesterolView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showReading(Engine.getInstance().getLocalizedString("kCholesterol", "Cholesterol"));
    }

    @Override
    protected void showValues(JSONObject json) throws JSONException {
        // Wheel offsets: LDL from 50, HDL from 10, triglycerides from 20.
        ldl.setCurrentItem(Integer.parseInt(json.getString("L")) - 50);
        hdl.setCurrentItem(Integer.parseInt(json.getString("H")) - 10);
        triglyceride.setCurrentItem(Integer.parseInt(json.getString("G")) - 20);
    }

    @Override
    protected boolean putValues(VitalListModel.VitalsList vital, String notes) {
        int ldlValue = ldl.getCurrentItem() + 50;
        int hdlValue = hdl.getCurrentItem() + 10;
        int triglycerideValue = triglyceride.getCurrentItem() + 20;
        // Total is LDL + HDL + triglycerides / 5.
        int total = ldlValue + hdlValue + triglycerideValue / 5;
        vital.setVitalTypeID(9);
        vital.setCholesterolVitalData("" + hdlValue, "" + ldlValue, "" + total, "" + triglycerideValue, notes, user.getEmail());
        return true;
    }
}
