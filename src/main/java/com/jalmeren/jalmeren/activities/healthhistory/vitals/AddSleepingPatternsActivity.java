package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.os.Bundle;

import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddSleepingPatternsView;

import org.json.JSONObject;

/**
 * Screen for adding a sleep entry (vital type 3), or editing the one in the "vitalEdit" extra.
 * "S" is the sleep time in minutes, "A" the number of times awakened.
 */
public class AddSleepingPatternsActivity extends AddSleepingPatternsView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showReading(Engine.getInstance().getLocalizedString("kSleepingPatterns", "Sleeping Patterns"));
    }

    @Override
    protected void showValues(JSONObject json) {
        // "S" is the sleep time in minutes.
        int minutes = Integer.parseInt(json.optString("S", "0"));
        sleepTimeHours.setCurrentItem(minutes / 60);
        sleepTimeMins.setCurrentItem(minutes % 60);
        timesAwakened.setCurrentItem(Integer.parseInt(json.optString("A", "0")));
    }

    @Override
    protected boolean putValues(VitalListModel.VitalsList vital, String notes) {
        // The wheel indices are the hours, minutes and times awakened themselves.
        int minutes = sleepTimeHours.getCurrentItem() * 60 + sleepTimeMins.getCurrentItem();
        vital.setVitalTypeID(3);
        vital.setSleepingPatternsVitalData("" + minutes, "" + timesAwakened.getCurrentItem(), notes, user.getEmail());
        return true;
    }
}
